/*
 * Loads and plays a rewarded video and keeps a play count in the "save" SharedPreferences.
 * loadRewardVideo creates the ad with rewardListener, starts loading and shows a loading dialog.
 * The listener shows the video once it loads, dismisses the dialog when the video appears or
 * fails, and calls recordPlay when playback completes. recordPlay, canShowToday and shouldShowAd
 * share two preference keys: the last play time as a formatted string, and the play count.
 * Together these define a 24-hour window measured from the most recent play.
 */
package app.ads.kaijia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import app.ads.AdConfig;
import app.ads.AdStrings;
import app.ui.dialog.LoadingDialogManager;

import com.kaijia.adsdk.Interface.RewardVideoADListener;
import com.kaijia.adsdk.Tools.KjRewardVideoAD;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KaijiaRewardVideo {
    public Context context;
    public SharedPreferences prefs;
    public String logTag = "kjDEMO_RewardVideo";
    public KjRewardVideoAD rewardVideoAd;

    public KaijiaRewardVideo(Context ctx) {
        context = ctx;
        prefs = context.getSharedPreferences("save", Context.MODE_PRIVATE);
    }

    /**
     * Produces a timestamp to the second, in the same pattern that canShowToday and shouldShowAd
     * parse back.
     */
    public final String formatNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public void load() {
        loadRewardVideo();
    }

    public final void loadRewardVideo() {

        Log.i(logTag, "激励id：" + AdConfig.rewardVideoAdId);
        // rewardListener is already built at this point, because field initializers run before the
        // constructor body. Its callbacks read rewardVideoAd, which is assigned here.
        rewardVideoAd = new KjRewardVideoAD((Activity) context, AdConfig.rewardVideoAdId, rewardListener, false);
        rewardVideoAd.load();

        LoadingDialogManager.showDialog(context);


    }


    /**
     * One listener serves every load on this instance. It reads rewardVideoAd only when a callback
     * fires, so it always acts on the most recently created ad.
     */
    public RewardVideoADListener rewardListener = new RewardVideoADListener() {
        @Override
        public void videoLoadSuccess() {
            Log.i(logTag, "激励视频加载成功");
            rewardVideoAd.show();
        }

        @Override
        public void videoCached() {
            Log.i(logTag, "激励视频缓存完成");

        }

        @Override
        public void videoPlayComplete() {
            Log.i(logTag, "激励视频播放完成");
            recordPlay();
        }

        @Override
        public void videoRewardVerify() {
        }

        @Override
        public void videoAdClose() {
            Log.i(logTag, "激励视频关闭");
        }

        @Override
        public void videoADShow() {
            Log.i(logTag, "激励视频展示");
            LoadingDialogManager.dismissDialog();
        }

        @Override
        public void videoADClick() {
            Log.i(logTag, "激励视频被点击");
        }

        @Override
        public void videoAdFailed(String s) {
            Log.i(logTag, "激励视频错误：" + s);
            LoadingDialogManager.dismissDialog();
            Toast.makeText(context, context.getString(AdStrings.adLoadFailed), Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Returns true when less than 24 hours have passed since the stored last play. Otherwise it
     * returns false, and a parse failure also returns false. With nothing stored, the default time
     * lies long before now, so day > 0 and the result is false.
     */
    public final Boolean canShowToday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = dateFormat.format(new Date(System.currentTimeMillis()));
        try {
            String lastPlayTime = getStoredString("RewardVideoLastPlayLastTime", "2008-08-08 00:00:00");
            Log.v(logTag, "lastPlayTime=" + lastPlayTime + "  now=" + now);
            Date date = dateFormat.parse(lastPlayTime);
            long elapsed = dateFormat.parse(now).getTime() - date.getTime();
            // Integer division truncates: 23 h 59 min elapsed gives day 0, while 24 h 1 min gives
            // day 1.
            long day = elapsed / (24 * 60 * 60 * 1000);
            Log.v(logTag, "" + day);
            if (day > 0)
                return false;
            else
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true only within a day of the last play, and then only if the count has reached 3 or
     * fewer whole hours have passed than the count. Example: with a count of 2 and the last play 1
     * h 30 min ago, hour is 1 < 2, so the result is true; at 2 h 10 min ago hour is 2, so it is
     * false. An exception also gives false.
     */
    public Boolean shouldShowAd() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = dateFormat.format(new Date(System.currentTimeMillis()));
        long day = 0;
        Log.v(logTag, "判断是否去广告开始");
        try {
            String lastPlayTime = getStoredString("RewardVideoLastPlayLastTime", "2008-08-08 00:00:00");
            Log.v("TAG", "lastPlayTime=" + lastPlayTime + "  now=" + now);
            Date date = dateFormat.parse(lastPlayTime);
            long elapsed = dateFormat.parse(now).getTime() - date.getTime();
            day = elapsed / (24 * 60 * 60 * 1000);
            // Splits elapsed into day, hour, minute and second parts, each the remainder after the
            // larger units; the log and the hour test below use them.
            long hour = (elapsed / (60 * 60 * 1000) - day * 24);
            long min = ((elapsed / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (elapsed / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            Log.v(logTag, day + "天" + hour + "小时" + min + "分" + s + "秒");
            if (day > 0)
                return false;
            else {
                if (getStoredInt("RewardVideoPlayJiShu", 0) >= 3)
                    return true;
                if (hour < getStoredInt("RewardVideoPlayJiShu", 0))
                    return true;
                else
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(logTag, "判断是否去广告error");
        }
        Log.v(logTag, "判断是否去广告end");
        return false;
    }

    /**
     * Sets the count to 1 when the last play is a day or more old or cannot be read, and adds 1
     * otherwise. Both branches store now as the last play time, so the window restarts with every
     * play. Example: plays 1 h apart give counts 1, 2 and 3, and a play 25 h after the third
     * starts again at 1.
     */
    public void recordPlay() {
        if (!canShowToday()) {
            putStoredString("RewardVideoLastPlayLastTime", formatNow());
            putStoredInt("RewardVideoPlayJiShu", 1);
        } else {
            putStoredString("RewardVideoLastPlayLastTime", formatNow());
            putStoredInt("RewardVideoPlayJiShu", getStoredInt("RewardVideoPlayJiShu", 0) + 1);
        }
        // Picks the toast from the stored count: below 3 the count is shown between a prefix
        // string and a suffix string, while exactly 3 and above 3 each get their own message.
        int plays = getStoredInt("RewardVideoPlayJiShu", 0);
        //显示激活
        if (plays < 3) {
            Toast.makeText(context, context.getString(AdStrings.playCountPrefix) + plays + context.getString(AdStrings.playCountSuffix), Toast.LENGTH_LONG).show();

        } else if (plays == 3) {
            Toast.makeText(context, context.getString(AdStrings.playLimitReached), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(context, context.getString(AdStrings.playLimitExceeded), Toast.LENGTH_LONG).show();

        }
    }

    public String getStoredString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getStoredInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putStoredString(String key, String value) {
        // commit writes synchronously on the calling thread before returning.
        prefs.edit().putString(key, value).commit();
    }

    public void putStoredInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
