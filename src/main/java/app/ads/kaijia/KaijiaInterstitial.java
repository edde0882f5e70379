/*
 * Loads an interstitial for AdConfig.interstitialAdId and shows it as soon as loading completes.
 * loadInterstitial stores the new KjInterstitialAd in a field before it calls loadAd. This order
 * matters because onAdLoadComplete reads that field to call showAd. The other callbacks only log.
 */
package app.ads.kaijia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.AdConfig;

import com.kaijia.adsdk.Interface.KjInterstitialADListener;
import com.kaijia.adsdk.Tools.KjInterstitialAd;

public class KaijiaInterstitial {
    public Context context;
    public String logTag = "kjDEMO_InterstitialAd";

    public KjInterstitialAd interstitialAd;


    public KaijiaInterstitial(Context ctx) {
        context = ctx;
    }

    public void load() {
        loadInterstitial();
    }


    public final void loadInterstitial() {

        // The context must be an Activity, or the cast throws. Each call replaces the field with a
        // new ad object, so showAd acts on the most recent one.
        interstitialAd = new KjInterstitialAd((Activity) context, AdConfig.interstitialAdId, new KjInterstitialADListener() {
            @Override
            public void onAdLoadComplete() {
                Log.v(logTag, "onAdLoadComplete");

                interstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
                Log.v(logTag, "onAdShow");
            }

            @Override
            public void onAdDismiss() {
                Log.v(logTag, "onAdDismiss");
            }

            @Override
            public void onAdClick() {
                Log.v(logTag, "onAdClick");
            }

            @Override
            public void onFailed(String s) {
                Log.v(logTag, "onFailed:" + s);
            }
        });

        interstitialAd.loadAd();

    }
}
