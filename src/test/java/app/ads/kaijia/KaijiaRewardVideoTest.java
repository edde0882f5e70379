/*
 * Tests play counting and the ad-free rule. The stored last-play time and count are written
 * directly, then the reward listener or shouldShowAd is called. The time is stored as a formatted
 * local date-time string, so lastPlay backdates it by subtracting from the current time.
 */
package app.ads.kaijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import ads.core.common.sdk.manager.AdManager;

@RunWith(RobolectricTestRunner.class)
public class KaijiaRewardVideoTest {
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private KaijiaRewardVideo video;

    @Before
    public void create() {
        video = new KaijiaRewardVideo(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes both stored values that the rule reads; ago is in milliseconds.
     */
    private void lastPlay(long ago, int plays) {
        video.putStoredString("RewardVideoLastPlayLastTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago)));
        video.putStoredInt("RewardVideoPlayJiShu", plays);
    }

    private int completePlay() {
        // Drives a completed play through the listener, as the SDK would, and then reads back the
        // stored count.
        video.rewardListener.videoPlayComplete();
        return video.getStoredInt("RewardVideoPlayJiShu", 0);
    }

    @Test
    public void completedPlaysCountAndToastEachStep() {
        assertEquals(1, completePlay());
        assertEquals("您今日已观看1次视频，每看一次免广告1小时，累计三次全天无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(2, completePlay());
        assertEquals(3, completePlay());
        assertEquals("您今日已观看三次视频，今天全天无广告！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, completePlay());
        assertEquals("您今天已经全天无广告，无需再观看视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countRestartsADayAfterTheLastPlay() {
        // Three plays 25 hours ago: the count starts over, so this play counts as the first again.
        lastPlay(25 * HOUR, 3);
        assertEquals(1, completePlay());
    }

    @Test
    public void adFreeForTheHoursEarnedAndAllDayAfterThree() {
        // With nothing stored there are no plays, so ads show.
        assertFalse(video.shouldShowAd());

        // One play earns an hour, so 50 minutes later the user is still ad-free, and AdManager
        // gives the same answer.
        lastPlay(50 * MINUTE, 1);
        assertTrue(video.shouldShowAd());
        assertTrue(AdManager.getInstance().isAdFree());

        // 70 minutes after a single play, the hour has been used up.
        lastPlay(70 * MINUTE, 1);
        assertFalse(video.shouldShowAd());

        // Three plays still count after 20 hours, but no longer after 25 hours.
        lastPlay(20 * HOUR, 3);
        assertTrue(video.shouldShowAd());

        lastPlay(25 * HOUR, 3);
        assertFalse(video.shouldShowAd());
    }
}
