/*
 * Fetches and shows a splash ad in a container the caller passes in, then tells an optional
 * listener when the splash is over. show hands off to fetchAndShow, which creates a SplashAD for
 * AdConfig.splashPosId and calls fetchAndShowIn. Both dismissal and a no-ad result go through
 * finishSplash, so the caller gets the same signal whether or not an ad appeared. Register the
 * listener before show.
 */
package app.ad.qq;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.ad.AdConfig;

public class QqSplashAd {

    public String logTag = "TxDEMO_splah";
    public Context context;
    public SplashAD splashAd;

    public QqSplashAd(Context context) {
        this.context = context;
    }

    public void show(ViewGroup container) {
        fetchAndShow(container);
    }

    public final void fetchAndShow(ViewGroup container) {

        // The splashAd field is assigned before fetchAndShowIn runs, and onADLoaded relies on that
        // when it reads the eCPM level.
        splashAd = new SplashAD(context, AdConfig.splashPosId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.v(logTag, "");

                finishSplash();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.v(logTag, "adError:" + error.getErrorCode() + error.getErrorMsg());
                finishSplash();
            }

            @Override
            public void onADPresent() {
                Log.v(logTag, "onADPresent");
            }

            @Override
            public void onADExposure() {
                Log.v(logTag, "onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.v(logTag, "onADClicked");
            }

            @Override
            public void onADTick(long l) {
                Log.v(logTag, "onADTick");
            }

            @Override
            public void onADLoaded(long l) {
                Log.v(logTag, "onADLoaded" + splashAd.getECPMLevel());
            }
        });
        splashAd.fetchAndShowIn(container);
    }


    /**
     * With no listener set, the end of the splash goes unreported.
     */
    public final void finishSplash() {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public SplashDismissListener dismissListener;

    public void setDismissListener(SplashDismissListener listener) {
        dismissListener = listener;
    }

    public interface SplashDismissListener {
        void onDismissed();
    }
}
