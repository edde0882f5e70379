package app.ad.qq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.comm.util.AdError;

import app.ad.AdConfig;

/**
 * Loads a half-screen interstitial and shows it as soon as it loads. The context must be an
 * Activity, because it is cast.
 */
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
     * Each call replaces interstitialAd. The listener reads the field, so it shows whichever
     * instance is current when onAdLoaded fires.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new ExpressInterstitialAD(((Activity) context), AdConfig.interstitialPosId, new ExpressInterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Log.v(logTag, "onAdLoaded");
                // Showing is driven by the load callback, so callers only call load.
                interstitialAd.showHalfScreenAD(((Activity) context));
            }

            @Override
            public void onError(AdError adError) {
                // Errors are only logged. Nothing retries and no caller is notified.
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

        // Loading starts after the field is assigned, so callbacks see a non-null field.
        interstitialAd.loadHalfScreenAD();
    }
}
