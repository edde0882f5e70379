/*
 * Static helper that tints a drawable after mutate; use the returned drawable.
 */
package app.core.lib.util.helper;

import android.graphics.drawable.Drawable;

public class DrawableTint {

    /**
     * Returns the drawable tinted with the ARGB color. mutate keeps the tint off other users of
     * the same resource.
     */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
