/*
 * Keeps at most one loading dialog open through a static field. showDialog dismisses any current
 * dialog before it creates and shows a new one. Cancelling the dialog routes to dismissDialog,
 * which dismisses it, calls LoadingDialog.release and clears the field. Exceptions in either
 * method are printed and swallowed.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class LoadingDialogManager {
    public static LoadingDialog dialog;
    public static void dismissDialog() {
        try {
            Log.d("LmiotDialog", "销毁");

            if (dialog != null) {
                dialog.dismiss();
                LoadingDialog.release();
                dialog = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showDialog(Context context) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(context);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dismissDialog();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
