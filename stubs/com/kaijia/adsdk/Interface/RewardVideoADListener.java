// Stand-in for the Kaijia ad SDK (not served by any registry): only what the app calls.
package com.kaijia.adsdk.Interface;

public interface RewardVideoADListener {
    void videoLoadSuccess();

    void videoCached();

    void videoPlayComplete();

    void videoRewardVerify();

    void videoAdClose();

    void videoADShow();

    void videoADClick();

    void videoAdFailed(String s);
}
