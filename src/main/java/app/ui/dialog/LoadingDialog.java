/*
 * Builds a Dialog with the StyleIds theme and the LayoutIds content view, then looks up the
 * TextViewIds text view in that layout.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, StyleIds.styleId);
        setContentView(LayoutIds.layoutId);
        TextView textView = findViewById(TextViewIds.textViewId);
    }

    public static void release() {

    }
}
