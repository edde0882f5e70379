/*
 * Shows a KjSplashAd in a container and calls a SplashCallback when the app should move on.
 * loadSplash starts a 3-second timeout on handler before it creates the ad. onAdShow cancels that
 * timeout, while dismissal, failure or the timeout firing each lead to proceedToNext. setCallback
 * must be called before any of these events for the callback to run.
 */
package app.ads.kaijia;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.kaijia.adsdk.Interface.KjSplashAdListener;
import com.kaijia.adsdk.Tools.KjSplashAd;

public class KaijiaSplash {
    public Context context;
    public String logTag = "kjDEMO_splah";
    public SplashCallback callback;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this object.
     */
    public Handler handler = new Handler();
    // Moves on if the splash ad has not shown within the timeout
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(logTag, "网络差next");

            proceedToNext();
        }
    };
    /**
     * Static and read when loadSplash builds the ad, so it has to be set beforehand.
     */
    public static String splashId;
    public KaijiaSplash(Context ctx) {
        context = ctx;
    }

    public void show(ViewGroup container) {
        loadSplash(container);
    }

    public final void loadSplash(ViewGroup container) {

        startTimeout();
        // The ad object is not kept anywhere; only its listener refers back to this instance. The
        // context must be an Activity, or the cast throws.
        new KjSplashAd((Activity) context, splashId, container, new KjSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.i(logTag, "show");

                cancelTimeout();
            }

            @Override
            public void onAdDismiss() {
                Log.i(logTag, "dismiss");
                proceedToNext();
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onAdReWard(int i) {
                Log.i(logTag, "AdReWard" + i);
            }

            @Override
            public void onAdClick() {
                Log.i(logTag, "click");
            }

            @Override
            public void onFailed(String s) {
                Log.i(logTag, s);
                cancelTimeout();
                proceedToNext();
            }
        });

    }

    public final void cancelTimeout() {
        Log.i(logTag, "网络差end");

        handler.removeCallbacks(timeoutRunnable);
    }

    public final void startTimeout() {
        Log.i(logTag, "网络差star");

        // Waits 3000 ms. Unless onAdShow or onFailed removes it first, timeoutRunnable then calls
        // proceedToNext.
        handler.postDelayed(timeoutRunnable, 3000);
    }

    public final void proceedToNext() {
        // The callback runs once: it is cleared here, so a later timeout, dismissal or failure
        // does nothing. If no callback was set, finishing does nothing.
        SplashCallback cb = this.callback;
        this.callback = null;
        if (cb != null) {
            cb.onFinished();
        }
    }

    public interface SplashCallback {
        void onFinished();
    }

    public void setCallback(SplashCallback cb) {
        this.callback = cb;
    }
}
