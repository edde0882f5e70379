/*
 * Checks that LoadingDialogManager keeps only the latest dialog in its static field, dismisses the
 * older dialog when a new one shows, and clears the field on dismiss or cancel.
 */
package app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogManagerTest {

    @Test
    public void keepsTheLatestDialogAndDismissesItOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager.showDialog(activity);
        LoadingDialog first = LoadingDialogManager.dialog;
        LoadingDialogManager.showDialog(activity);
        LoadingDialog second = LoadingDialogManager.dialog;
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        LoadingDialogManager.dismissDialog();
        assertFalse(second.isShowing());
        assertNull(LoadingDialogManager.dialog);
        // A second dismiss, with nothing held, must do nothing.
        LoadingDialogManager.dismissDialog();
        assertNull(LoadingDialogManager.dialog);

        LoadingDialogManager.showDialog(activity);
        LoadingDialogManager.dialog.cancel();
        // Cancel reports back through posted messages, so the looper must run before the field is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoadingDialogManager.dialog);
    }
}
