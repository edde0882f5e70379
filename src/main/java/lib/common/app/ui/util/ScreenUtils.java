/*
 * Singleton created lazily, with two display helpers: a dp-to-pixel conversion based on screen
 * density, and a status-bar style for activities.
 */
package lib.common.app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class ScreenUtils {
    public static ScreenUtils instance;

    public static ScreenUtils getInstance() {
        if (instance == null) {
            instance = new ScreenUtils();
        }
        return instance;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, as the project's other dp
     * conversions do.
     */
    public int dp2px(Context context, float dp) {
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 pixels, where plain truncation
        // would give 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * A white status bar with dark icons, behind the black-on-white title bar.
     */
    public void applyWindowStyle(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces every UI flag already set on the decor view with this one
        // flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
