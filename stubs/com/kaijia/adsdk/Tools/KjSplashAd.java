// Stand-in for the Kaijia ad SDK (not served by any registry): a splash that shows a plain
// placeholder view in the container and is dismissed a second later. No ad is fetched.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kaijia.adsdk.Interface.KjSplashAdListener;

public class KjSplashAd {

    /**
     * Loads at once. Every callback is posted to the main looper, never run inside this call.
     */
    public KjSplashAd(final Activity activity, String id, final ViewGroup container, final KjSplashAdListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Log.i("KjSplashAd", "load " + id + ", personalised ads " + PersonalizedAdSwitch.enabled);
        if (id == null || id.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed("splash ad id is empty");
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final TextView placeholder = new TextView(activity);
                placeholder.setText("AD");
                placeholder.setTextColor(Color.WHITE);
                placeholder.setTextSize(48);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(0xFF37474F);
                container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(placeholder);
                        listener.onAdDismiss();
                    }
                }, 1000);
            }
        });
    }
}
