/*
 * A plain Dialog around the dialog_confirm layout. The constructor inflates it and finds the four
 * views, and the setters fill in the texts and wire each button to a one-method listener. Nothing
 * here dismisses the dialog, so a listener has to do that itself.
 */
package lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.suyanapps.catconverter.R;

/**
 * A dialog with a title, a message, and a confirm and a cancel button.
 */
public class ConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;
    public Button cancelButton;

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.confirm_title);
        messageView = findViewById(R.id.confirm_message);
        confirmButton = findViewById(R.id.confirm_ok);
        cancelButton = findViewById(R.id.confirm_cancel);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    public void setConfirmButton(String text, final OnConfirmClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is only used here, at click time, so a null listener fails on the
                // click rather than when it is set.
                listener.onConfirm();
            }
        });
    }

    public void setCancelButton(String text, final OnCancelClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
            }
        });
    }
}
