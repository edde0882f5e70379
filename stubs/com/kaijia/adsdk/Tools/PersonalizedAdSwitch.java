// Stand-in for the Kaijia ad SDK's personalised-ads setting: the stand-in's ad loads log it.
package com.kaijia.adsdk.Tools;

public class PersonalizedAdSwitch {
    public static boolean enabled = true;
}
