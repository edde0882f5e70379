/*
 * Singleton created lazily. Its answer is worked out again on every call from a fresh
 * KaijiaRewardVideo built over the application context.
 */
package app.core.lib.util.helper;

import app.ads.kaijia.KaijiaRewardVideo;

import com.telrevan.www.catspeak.MyApplication;

/**
 * Answers whether the user is ad-free, by the reward video's rule on the stored plays.
 */
public class AdStatus {
    public static AdStatus instance;

    public static AdStatus getInstance() {
        if (instance == null) {
            instance = new AdStatus();
        }
        return instance;
    }

    public boolean isAdFree() {
        // As the reward video tests show, shouldShowAd is true while earned ad-free time lasts.
        return new KaijiaRewardVideo(MyApplication.getInstance()).shouldShowAd();
    }
}
