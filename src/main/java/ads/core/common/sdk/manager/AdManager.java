/*
 * Shared entry point the app calls around ads: init copies the configured splash id into
 * KaijiaSplash, and isAdFree hands the question to AdStatus.
 */
package ads.core.common.sdk.manager;

import android.content.Context;

import app.ads.AdConfig;
import app.ads.kaijia.KaijiaSplash;
import app.core.lib.util.helper.AdStatus;

/**
 * Sets up the ad ids before an ad is shown and answers whether the user is ad-free.
 */
public class AdManager {
    public static AdManager instance;

    /**
     * Created on the first call and then kept in the static field for the rest of the process.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
        // KaijiaSplash reads its static id when it loads, so it must be set before show.
        KaijiaSplash.splashId = AdConfig.splashAdId;
    }

    public boolean isAdFree() {
        return AdStatus.getInstance().isAdFree();
    }
}
