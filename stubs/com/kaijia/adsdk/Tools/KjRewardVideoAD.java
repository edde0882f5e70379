// Stand-in for the Kaijia ad SDK (not served by any registry): a reward video that loads any
// non-empty id and reports that it shows. No video is fetched, and nothing here reports a
// completed play, so no ad-free time is earned through it.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kaijia.adsdk.Interface.RewardVideoADListener;

public class KjRewardVideoAD {
    public String id;
    public RewardVideoADListener listener;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The activity and the last argument are taken as the SDK takes them; this stand-in uses
     * neither.
     */
    public KjRewardVideoAD(Activity activity, String id, RewardVideoADListener listener, boolean option) {
        this.id = id;
        this.listener = listener;
    }

    /**
     * The result is posted to the main looper, never reported inside this call.
     */
    public void load() {
        Log.i("KjRewardVideoAD", "load " + id + ", personalised ads " + PersonalizedAdSwitch.enabled);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.isEmpty()) {
                    listener.videoAdFailed("reward video ad id is empty");
                } else {
                    listener.videoLoadSuccess();
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.videoADShow();
            }
        });
    }
}
