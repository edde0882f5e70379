/*
 * Holds the loading dialog's layout resource id as a constant.
 */
package app.ui.dialog;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = R.layout.loading_view;
    }
}
