/*
 * Base screen for splash ads. A subclass calls showSplashAd with the view to fill, and the single
 * finish callback from KaijiaSplash is passed on to whichever listener was set.
 */
package ads.core.common.splash;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.kaijia.KaijiaSplash;

/**
 * A screen that shows the splash ad through KaijiaSplash and tells its listener when the splash
 * has finished: dismissed, failed, or timed out.
 */
public class BaseSplashActivity extends AppCompatActivity {
    /**
     * Null until it is set; a finish that arrives with no listener is dropped.
     */
    public OnSplashFinishListener onSplashFinishListener;

    public interface OnSplashFinishListener {
        void onFinish();
    }

    public void setOnSplashFinishListener(OnSplashFinishListener listener) {
        onSplashFinishListener = listener;
    }

    public void showSplashAd(ViewGroup container) {
        // A new KaijiaSplash is built on every call, so each call shows its own ad and reports its
        // own finish.
        KaijiaSplash splash = new KaijiaSplash(this);
        splash.setCallback(new KaijiaSplash.SplashCallback() {
            @Override
            public void onFinished() {
                if (onSplashFinishListener != null) {
                    onSplashFinishListener.onFinish();
                }
            }
        });
        // The callback is attached before show, so a finish that is reported during show still
        // reaches the listener.
        splash.show(container);
    }
}
