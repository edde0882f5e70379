/*
 * Two static calls that write the SDK's shared PersonalizedAdSwitch flag; whichever call ran last
 * decides its value.
 */
package lib.common.app.ads;

import com.kaijia.adsdk.Tools.PersonalizedAdSwitch;

/**
 * Hands the user's personalised-ads choice to the ad SDK.
 */
public class AdSettings {

    public static void onPersonalizationOff() {
        PersonalizedAdSwitch.enabled = false;
    }

    public static void onPersonalizationOn() {
        PersonalizedAdSwitch.enabled = true;
    }
}
