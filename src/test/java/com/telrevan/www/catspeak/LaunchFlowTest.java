/*
 * Runs the launch path from the launcher intent into WelcomeActivity. On a first launch a consent
 * dialog appears: agreeing stores isHaveYinsi and opens MainActivity, disagreeing closes the app,
 * and its single policy link opens YinsiActivity. On later launches the splash ad fills the splash
 * container and MainActivity follows when it ends, or at once when offline or when the ad fails.
 * The last test checks that a splash whose timeout fires first still finishes only once.
 */
package com.telrevan.www.catspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.suyanapps.catconverter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import ads.core.common.sdk.manager.AdManager;
import app.ads.AdConfig;
import app.ads.kaijia.KaijiaSplash;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Saved per instance, so tests that blank the splash id can restore it afterwards.
     */
    private final String splashAdId = AdConfig.splashAdId;

    @After
    public void restoreSplashId() {
        AdConfig.splashAdId = splashAdId;
    }

    /** Starts the app as the launcher does and lets the fade in end. */
    private WelcomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent must resolve to WelcomeActivity, as declared in the manifest.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertStarted(Class<?> expected, WelcomeActivity activity) {
        // Takes the next started intent from the shadow and removes it, so each call sees a later
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchAgreeingStoresConsentAndOpensMain() {
        WelcomeActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets work posted after the click run.
        idleFor(10);

        // Read through MyApplication, which shares the "save" preferences with the welcome screen.
        assertTrue(MyApplication.getInstance().getBoolean("isHaveYinsi", false));
        assertStarted(MainActivity.class, activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchDisagreeingCloses() {
        WelcomeActivity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(10);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Disagreeing leaves the flag unset, so the consent dialog appears again on the next
        // launch.
        assertEquals(false, MyApplication.getInstance().getBoolean("isHaveYinsi", false));
    }

    @Test
    public void policyLinkCoversTheTitleAndOpensYinsi() {
        WelcomeActivity activity = launch();
        TextView text = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // There is exactly one clickable span, and it covers only the policy title in its
        // book-title marks.
        assertEquals(1, links.length);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());

        links[0].onClick(text);
        assertStarted(YinsiActivity.class, activity);
    }

    @Test
    public void laterLaunchOnlineShowsSplashThenMain() {
        // Marks consent as given, so the launch skips the dialog and goes to the splash.
        MyApplication.getInstance().putBoolean("isHaveYinsi", true);
        WelcomeActivity activity = launch();
        idleFor(10);

        ViewGroup splash = activity.findViewById(R.id.splash_splashActivity);
        // The ad view is in the container, and main has not started yet.
        assertEquals(1, splash.getChildCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After one second the splash has ended: the container is emptied and main is started.
        idleFor(1000);
        assertEquals(0, splash.getChildCount());
        assertStarted(MainActivity.class, activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchOfflineOpensMainAtOnce() {
        MyApplication.getInstance().putBoolean("isHaveYinsi", true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network type is reported as disconnected, so the welcome screen sees no
        // connection.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        WelcomeActivity activity = launch();
        idleFor(10);

        // Offline, no splash is added at all.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.splash_splashActivity)).getChildCount());
        assertStarted(MainActivity.class, activity);
    }

    @Test
    public void splashThatFailsToLoadMovesOnToMain() {
        MyApplication.getInstance().putBoolean("isHaveYinsi", true);
        // An empty id makes the splash load fail; restoreSplashId puts the real id back.
        AdConfig.splashAdId = "";
        WelcomeActivity activity = launch();
        idleFor(10);

        assertStarted(MainActivity.class, activity);
    }

    @Test
    public void splashThatShowsAfterTheTimeoutFinishesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init copies the configured splash id into KaijiaSplash before the splash is built.
        AdManager.getInstance().init(activity);
        // An array, so the lambda can count its calls.
        int[] finished = {0};
        KaijiaSplash splash = new KaijiaSplash(activity);
        splash.setCallback(() -> finished[0]++);
        splash.show(new FrameLayout(activity));
        splash.timeoutRunnable.run(); // a slow network: the timeout fires before the ad arrives
        idleFor(2000);

        // Both the timeout and the late ad end the splash, yet the callback runs only once.
        assertEquals(1, finished[0]);
    }
}
