package app.ads.admob;

import a.e.b.a.a.c_2;
import a.e.b.a.a.e_2;
import a.e.b.a.a.l;

import android.content.Context;
import android.util.Log;

/**
 * Each load builds a new instance and overwrites the field. The listener reads the field when it
 * runs, so it always acts on the newest instance.
 */
public class AdMobInterstitial {
    public Context context;
    public l interstitial;
    public String logTag = "admobDEMO_InterstitialAd";

    public AdMobInterstitial(Context ctx) {
        context = ctx;
    }

    public void load() {
        loadInterstitial();
    }


    public final void loadInterstitial() {

        interstitial = new l(context);
        interstitial.e("ca-app-pub-0000000000000000/0000000000");
        e_2 adRequest = new e_2.a_2().d();
        interstitial.b(adRequest);
        Log.v(logTag, "又进来了");
        interstitial.c(new c_2() {
            @Override
            public void k() {
                // Code to be executed when the ad is displayed.
                Log.v(logTag, "onAdOpened");
            }


            @Override
            public void g(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.v(logTag, "onAdFailedToLoad");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.v(logTag, "onAdClicked");
            }

            @Override
            public void i() {
                // Code to be executed when the user has left the app.
                Log.v(logTag, "onAdLeftApplication");
            }

            @Override
            public void j() {
                // Code to be executed when an ad finishes loading.
                Log.v(logTag, "onAdLoaded");
                // The field is read when the callback fires. If loadInterstitial ran again in the
                // meantime, this call targets the newer instance, not the one that finished.
                interstitial.h();
            }

            @Override
            public void f() {
                // Code to be executed when the interstitial ad is closed.
                Log.v(logTag, "onAdClosed");
            }
        });
    }
}
