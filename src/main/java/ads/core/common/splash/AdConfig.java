/*
 * Holds a single constant. Because it is final, the package check in WelcomeActivity cannot be
 * changed at run time.
 */
package ads.core.common.splash;

/**
 * The package the app is published under. WelcomeActivity closes when it runs under another one.
 */
public class AdConfig {
    public static final String APP_PACKAGE_NAME = "com.suyanapps.catconverter";
}
