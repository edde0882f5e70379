/*
 * Gathers the resource ids of the reward video's toast strings in one place. The static block
 * assigns the final fields once, when the class is first used.
 */
package app.ads;

import com.suyanapps.catconverter.R;

/**
 * Holds the string ids of the reward video's toasts.
 */
public final class AdStrings {
    public static final int adLoadFailed;
    public static final int playCountPrefix;
    public static final int playCountSuffix;
    public static final int playLimitReached;
    public static final int playLimitExceeded;

    static {
        adLoadFailed = R.string.ad_load_failed;
        playCountPrefix = R.string.play_count_prefix;
        playCountSuffix = R.string.play_count_suffix;
        playLimitReached = R.string.play_limit_reached;
        playLimitExceeded = R.string.play_limit_exceeded;
    }
}
