/*
 * Holds the resource id of the loading dialog's text view as a constant.
 */
package app.ui.dialog;

public final class TextViewIds {
    public static final int textViewId;

    static {
        textViewId = R.id.requestTextView;
    }
}
