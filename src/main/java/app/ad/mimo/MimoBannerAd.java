/*
 * Loads a banner through the MiMo BannerAd SDK and shows it inside a container the caller passes
 * in. show hands off to loadAndAttach, which empties the container, destroys any earlier BannerAd
 * and starts a new load for the static mimoPosId. On success displayAd renders into the same
 * container. On failure the container is emptied and the optional failListener is told.
 */
package app.ad.mimo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.miui.zeus.mimo.sdk.BannerAd;

public class MimoBannerAd {
    /**
     * Static, so every instance shares it; it must hold a placement id before loadAndAttach runs,
     * because loadAd reads it then.
     */
    public static String mimoPosId;
    public BannerAd bannerAd;
    public Context context;

    public MimoBannerAd(Context context) {
        this.context = context;
    }

    /**
     * Rounds half up: at density 2.75, 7 dp gives 19.25 + 0.5 = 19.75, truncated to 19 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public void show(ViewGroup container) {
        loadAndAttach(container);
    }

    public final int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return width;

    }


    public final void loadAndAttach(ViewGroup container) {
        Log.v("mimoDEMO", "mimoAD初始化了");
        // A full-width 7 dp spacer is added and removed at once, leaving the container empty
        // before the new ad loads.
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
        container.addView(new View(context), params1);
        container.removeAllViews();
        // Releases the earlier BannerAd before the field is reassigned.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        bannerAd = new BannerAd();
        bannerAd.loadAd(mimoPosId, new BannerAd.BannerLoadListener() {
            @Override
            public void onAdLoadFailed(int i, String s) {
                Log.e("mimoDEMO", "onAdLoadFailed" + i + s);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
                container.addView(new View(context), params);
                container.removeAllViews();
                // The fail listener is optional; with none set, a failure only logs and empties
                // the container.
                if (failListener != null) {
                    failListener.onFailed();
                }
            }

            @Override
            public void onBannerAdLoadSuccess() {
                Log.e("mimoDEMO", "onBannerAdLoadSuccess");
                container.removeAllViews();
                displayAd(container);
            }
        });

    }

    /**
     * Call this only after a successful load, since it uses the bannerAd that loadAndAttach
     * assigned.
     */
    public final void displayAd(ViewGroup container) {

        bannerAd.showAd(container, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {
                Log.e("mimoDEMO", "onAdShow");
            }

            @Override
            public void onAdDismiss() {
                Log.e("mimoDEMO", "onAdDismiss");
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
                container.addView(new View(context), params);
                container.removeAllViews();
            }

            @Override
            public void onAdClick() {
                Log.e("mimoDEMO", "onAdClick");
            }

            @Override
            public void onRenderSuccess() {
                Log.e("mimoDEMO", "onRenderSuccess");
                // Resizes the container itself to full screen width by 64 dp;
                // LinearLayout.LayoutParams suits a container whose parent is a LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth(), dpToPx(context, 64.0F));
                container.setLayoutParams(params);
            }

            @Override
            public void onRenderFail(int i, String s) {
                Log.e("mimoDEMO", "onRenderFail");

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getScreenWidth(), dpToPx(context, 7.0F));
                container.addView(new View(context), params);
                container.removeAllViews();
            }

        });


    }

    public MimoFailListener failListener;

    public void setFailListener(MimoFailListener failListener) {
        this.failListener = failListener;
    }

    public interface MimoFailListener {
        void onFailed();
    }
}
