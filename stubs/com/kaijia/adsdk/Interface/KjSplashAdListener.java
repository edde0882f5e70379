// Stand-in for the Kaijia ad SDK (not served by any registry): only what the app calls.
package com.kaijia.adsdk.Interface;

public interface KjSplashAdListener {
    void onAdShow();

    void onAdDismiss();

    void onADExposure();

    void onAdReWard(int i);

    void onAdClick();

    void onFailed(String s);
}
