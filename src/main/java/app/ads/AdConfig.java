/*
 * The fields are not final. AdManager.init copies splashAdId, and tests blank these ids to force a
 * failed load.
 */
package app.ads;

/**
 * The ad ids the Kaijia wrappers load. Placeholders: the ad SDK stand-in loads any non-empty id.
 */
public class AdConfig {
    public static String rewardVideoAdId = "reward-video-placeholder";
    public static String splashAdId = "splash-placeholder";
}
