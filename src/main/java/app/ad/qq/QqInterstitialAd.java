/*
 * Loads a half-screen express interstitial ad and shows it as soon as it arrives. load hands off
 * to loadInterstitialAd, which builds an ExpressInterstitialAD for AdConfig.interstitialPosId,
 * stores it in interstitialAd and starts loadHalfScreenAD. The listener's onAdLoaded shows the ad
 * over the Activity, and the other callbacks only log. The context must be an Activity, since both
 * building and showing the ad cast it.
 */
package app.ad.qq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.comm.util.AdError;

import app.ad.AdConfig;

public class QqInterstitialAd {

    public ExpressInterstitialAD interstitialAd;
    public String logTag = "TxDEMO_InterstitialAd";
    public Context context;

    public QqInterstitialAd(Context context) {
        this.context = context;
    }

    public void load() {
        loadInterstitialAd();
    }

    /**
     * Each call replaces interstitialAd. The listener shows the instance it loaded, whichever
     * instance is current when onAdLoaded fires.
     */
    public final void loadInterstitialAd() {
        // The one-element array lets the anonymous listener reach the instance it belongs to,
        // which does not exist yet while the constructor's arguments are being built.
        final ExpressInterstitialAD[] loaded = new ExpressInterstitialAD[1];
        interstitialAd = loaded[0] = new ExpressInterstitialAD(((Activity) context), AdConfig.interstitialPosId, new ExpressInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Log.v(logTag, "onAdLoaded");
                loaded[0].showHalfScreenAD(((Activity) context));
            }

            @Override
            public void onError(AdError adError) {
                // Errors are only logged; nothing is retried or reported to the caller.
                Log.v(logTag, "onError" + adError.getErrorCode() + adError.getErrorMsg());
            }

            @Override
            public void onClick() {
                Log.v(logTag, "onClick");
            }

            @Override
            public void onClose() {
                Log.v(logTag, "onClose");
            }

            @Override
            public void onExpose() {
                Log.v(logTag, "onExpose");
            }

            @Override
            public void onShow() {
                Log.v(logTag, "onShow");
            }

            @Override
            public void onVideoCached() {
                Log.v(logTag, "onVideoCached");
            }

            @Override
            public void onVideoComplete() {
                Log.v(logTag, "onVideoComplete");
            }
        });

        // Loading starts after the instance is assigned, so callbacks see a non-null instance.
        interstitialAd.loadHalfScreenAD();
    }
}
