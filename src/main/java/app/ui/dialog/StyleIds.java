/*
 * Holds the loading dialog's theme style resource id as a constant.
 */
package app.ui.dialog;

public final class StyleIds {
    public static final int styleId;

    static {
        styleId = R.style.loading_dialog_style;
    }
}
