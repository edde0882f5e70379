/*
 * Drives PrivacySettingActivity under Robolectric and checks four things: its three-row list and
 * title, the back button, the personalised-ads switch with its confirm dialog, and the rows that
 * start YinsiActivity. open() resets the static PersonalizedAdSwitch.enabled flag, builds the
 * activity and idles the main looper before any test reads the list. The public static helpers
 * take the list or context as arguments, so other screen tests can call them. toggle() idles again
 * on every call, so after a click it returns the switch as the list now draws it.
 */
package com.telrevan.www.catspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kaijia.adsdk.Tools.PersonalizedAdSwitch;
import com.suyanapps.catconverter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.widget.dialog.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
    private PrivacySettingActivity activity;
    private ListView list;

    @Before
    public void open() {
        // The flag is static and outlives a single test, so a test that switched it off would
        // otherwise make later tests start with it off.
        PersonalizedAdSwitch.enabled = true;
        activity = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // Runs work posted during setup, so the ListView has laid-out child rows before getChildAt
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listView_privacysetting);
    }

    /** The switch of row 0 as the list shows it now; shared with Fragment_Setting_alone. */
    public static View toggle(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0).findViewById(R.id.item_button_kaiguan_PrivacySetListView);
    }

    /** The stored personalised-ads flag that both screens share. */
    public static boolean stored(Context context) {
        // The default of true means that, with nothing stored, the flag reads as on, just as the
        // switch starts selected.
        return context.getSharedPreferences("save", 0).getBoolean("isGeXingHua", true);
    }

    private View toggle() {
        return toggle(list);
    }

    private boolean stored() {
        return stored(activity);
    }

    @Test
    public void showsThreeRowsAndBackCloses() {
        String[] words = {"个性化广告推荐", "用户协议", "隐私政策"};
        // getChildCount counts only laid-out row views, so this also requires all three rows to be
        // drawn.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_textview_fileName_PrivacySetListView);
            assertEquals(words[i], text.getText().toString());
        }
        assertEquals("隐私设置", ((TextView) activity.findViewById(R.id.bartitleText)).getText().toString());

        activity.findViewById(R.id.barLeftButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningOffAsksFirstAndTurningOnDoesNot() {
        // The switch starts on because nothing is stored yet and the static flag was reset in
        // open().
        assertTrue(toggle().isSelected());
        toggle().performClick();
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the dialog and leaves the stored value, the static flag and the switch all
        // on.
        ask.findViewById(R.id.confirm_cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(stored());
        assertTrue(PersonalizedAdSwitch.enabled);
        assertTrue(toggle().isSelected());

        toggle().performClick();
        ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // OK applies the change to all three: the stored value, the static flag and the switch.
        ask.findViewById(R.id.confirm_ok).performClick();
        assertFalse(ask.isShowing());
        assertFalse(stored());
        assertFalse(PersonalizedAdSwitch.enabled);
        assertFalse(toggle().isSelected());

        toggle().performClick();
        // The latest dialog is still the one that was dismissed, so turning the switch on shows no
        // dialog and takes effect at once.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertTrue(stored());
        assertTrue(PersonalizedAdSwitch.enabled);
        assertTrue(toggle().isSelected());
    }

    @Test
    public void agreementAndPolicyRowsOpenYinsiWithTheirTag() {
        assertYinsiRows(activity, list);
    }

    /** Rows 1 and 2 start YinsiActivity with TAG 1 and 2; shared with Fragment_Setting_alone. */
    public static void assertYinsiRows(Activity activity, ListView list) {
        for (int tag = 1; tag <= 2; tag++) {
            // The position passed equals the tag, so rows 1 and 2 are clicked in turn.
            list.performItemClick(list.getChildAt(tag), tag, 0);
            // getNextStartedActivity consumes the intent it returns, so the second pass of the
            // loop sees the second start.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(YinsiActivity.class.getName(), intent.getComponent().getClassName());
            // The fallback of 0 matches neither tag, so a missing extra fails the check.
            assertEquals(tag, intent.getIntExtra("TAG", 0));
        }
    }
}
