/*
 * Loads a banner through UnifiedBannerView and shows it in a container the caller passes in. show
 * hands off to addBanner, which empties the container, destroys any earlier banner view and builds
 * a new one for the static bannerPosId; loadAD then starts the request. When an ad is received,
 * the view is added at full screen width. When there is no ad or the ad is closed, the container
 * is emptied, and on no ad the optional failListener is told.
 */
package app.ad.qq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

public class QqBannerAd {

    /**
     * Static placement id shared by all instances; set it before addBanner, which reads it when it
     * builds the view.
     */
    public static String bannerPosId;

    public UnifiedBannerView bannerView;

    public String logTag = "TxDEMO";

    public Context context;

    public QqBannerAd(Context context) {
        this.context = context;
    }

    /**
     * Rounds half up: at density 3.0, 7 dp gives 21 + 0.5 = 21.5, truncated to 21 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public void show(ViewGroup container) {
        addBanner(container);
    }

    /**
     * Width of the default display in pixels, which every layout width on the container is based
     * on.
     */
    public final int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return width;

    }

    public final void addBanner(final ViewGroup container) {

        // add a thin placeholder view and clear the container again
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
        container.addView(new View(context), params1);
        container.removeAllViews();
        // Releases the previous banner view before the field is reassigned.
        if (bannerView != null) {
            bannerView.destroy();
        }
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        bannerView = new UnifiedBannerView((Activity) context, bannerPosId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(logTag,
                        "onNoAD" + error.getErrorCode() + error.getErrorMsg());

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
                container.addView(new View(context), params);
                container.removeAllViews();
                // The banner view is destroyed after no ad only when a fail listener is set;
                // otherwise it stays in the field until the next addBanner.
                if (failListener != null) {
                    failListener.onFailed();
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                }
            }

            @Override
            public void onADReceive() {
                Log.i(logTag, "onADReceive");
                container.removeAllViews();
                // Height is width divided by 6.4: a 1080 px wide screen gives Math.round(168.75) =
                // 169 px.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), Math.round(getScreenWidth() / 6.4F));
                container.addView(bannerView, params);

            }

            @Override
            public void onADExposure() {
                Log.i(logTag, "onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.i(logTag, "onADClosed");
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
                container.addView(new View(context), params1);
                container.removeAllViews();
            }

            @Override
            public void onADClicked() {
                Log.i(logTag, "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(logTag, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i(logTag, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i(logTag, "onADCloseOverlay");
            }
        });
        bannerView.loadAD();
        bannerView.setDownConfirmPolicy(DownAPPConfirmPolicy.Default);
    }

    /**
     * Optional; when null, a no-ad result is only logged and the container emptied.
     */
    public BannerFailListener failListener;

    public void setFailListener(BannerFailListener failListener) {
        this.failListener = failListener;
    }

    public interface BannerFailListener {
        void onFailed();
    }
}
