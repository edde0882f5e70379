/*
 * Exercises the settings list inside MainActivity: the four row texts, the feedback mail intent,
 * the rate dialog's market and feedback buttons, the privacy row, and the reward-video row's
 * offer, loading dialog and ad-free squeeze. Each row is built through the adapter and clicked
 * with performItemClick, and started activities are read from the shadow. The reward id is saved
 * per instance and restored after each test, because one test blanks it.
 */
package com.telrevan.www.catspeak.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.suyanapps.catconverter.R;
import com.telrevan.www.catspeak.MainActivity;
import com.telrevan.www.catspeak.YinsiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.AdConfig;
import app.ads.kaijia.KaijiaRewardVideo;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.LoadingDialogManager;

@RunWith(RobolectricTestRunner.class)
public class Fragment_SettingTest {
    /**
     * Captured when the test instance is created, before any test changes it.
     */
    private final String rewardVideoAdId = AdConfig.rewardVideoAdId;
    private MainActivity activity;
    private ListView list;

    @Before
    public void openTheList() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listView_fragmentsetting);
    }

    @After
    public void restoreId() {
        AdConfig.rewardVideoAdId = rewardVideoAdId;
    }

    private View row(int position) {
        // Builds a fresh row from the adapter on every call, so the row reflects the stored state
        // at that moment.
        return list.getAdapter().getView(position, null, list);
    }

    private void click(int position) {
        list.performItemClick(row(position), position, 0);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheFourRowsWithTheirWords() {
        String[] words = {"给我们好评", "意见反馈", "看视频去广告", "隐私政策"};
        for (int i = 0; i < 4; i++) {
            assertEquals(words[i], ((TextView) row(i).findViewById(R.id.item_text_setbox)).getText().toString());
        }
        // With no plays stored, the video row keeps its default layout params.
        assertNull(row(2).getLayoutParams());
    }

    @Test
    public void feedbackWritesAMailOrToastsWithoutAMailApp() {
        click(1);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback-" + activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checks on, the shadow throws for an intent that nothing resolves; the
        // fragment must catch this and show a toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(1);
        assertEquals("您没有安装任何邮箱应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogOpensTheMarketAndItsOtherButtonGoesToFeedback() {
        click(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Alert_sure and Alert_cancel are views in the dialog's custom layout, not its standard
        // buttons.
        dialog.findViewById(R.id.Alert_sure).performClick();
        Intent market = started();
        assertEquals("market://details?id=com.suyanapps.catconverter", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        dialog.findViewById(R.id.Alert_cancel).performClick();
        // The other button starts the same mail intent as the feedback row.
        assertEquals(Intent.ACTION_SENDTO, started().getAction());

        shadowOf(activity.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.Alert_sure).performClick();
        assertEquals("您没有安装任何应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyRowOpensYinsi() {
        click(3);
        assertEquals(YinsiActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Taps 继续 in the ad-free dialog and lets the load run. Dismissed, not left on screen, means
     * the loading dialog came up before the video answered.
     */
    private LoadingDialog continueToTheVideo() {
        click(2);
        // Unlike the rate dialog, the offer is an androidx AlertDialog, so the generic latest
        // dialog is read and cast.
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog may already be dismissed, so it is searched for among all dialogs
        // that were shown, not only those still on screen.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof LoadingDialog) {
                return (LoadingDialog) shown;
            }
        }
        throw new AssertionError("no loading dialog was shown");
    }

    @Test
    public void videoLoadsUnderTheLoadingDialogUntilItShows() {
        LoadingDialog loading = continueToTheVideo();

        assertFalse(loading.isShowing());
        // Once the video shows, the manager field is cleared and no failure toast appears.
        assertNull(LoadingDialogManager.dialog);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoThatFailsToLoadClosesTheDialogAndToasts() {
        // An empty id makes the load fail; restoreId puts the real id back after the test.
        AdConfig.rewardVideoAdId = "";
        LoadingDialog loading = continueToTheVideo();

        assertFalse(loading.isShowing());
        assertEquals("视频加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adFreeUserSeesTheVideoRowSqueezed() {
        KaijiaRewardVideo video = new KaijiaRewardVideo(activity);
        // One play just now earns ad-free time, so the row is squeezed to a height of 1.
        video.putStoredString("RewardVideoLastPlayLastTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        video.putStoredInt("RewardVideoPlayJiShu", 1);

        assertEquals(1, row(2).getLayoutParams().height);
    }
}
