/*
 * Shows a Banner inside a container supplied by the caller. loadBanner empties the container,
 * destroys any previous Banner, builds a new one for the static placementId with an anonymous
 * listener, and then calls loadAd. The AdView callback hands over the banner view, which is kept
 * in bannerView. onAdReady and onAdShow put that view into the container at full screen width,
 * with a height of one 6.4th of that width. onFailed and onAdClose empty the container, and
 * onFailed also notifies the optional fail listener.
 */
package app.ads.kaijia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kaijia.adsdk.Interface.BannerAdListener;
import com.kaijia.adsdk.Tools.Banner;

public class KaijiaBanner {
    public Context context;
    public KaijiaBannerFailListener listener;
    public Banner banner;
    /**
     * Static and shared by all instances; it is read each time loadBanner builds a Banner, so it
     * has to be set first.
     */
    public static String placementId;
    /**
     * Assigned by the AdView callback; onAdReady and onAdShow add whatever view was stored here.
     */
    public View bannerView;

    public void setListener(KaijiaBannerFailListener listener) {
        this.listener = listener;
    }


    public interface KaijiaBannerFailListener {
        void onFail();
    }

    public KaijiaBanner(Context ctx) {
        context = ctx;
    }

    public void showBanner(final ViewGroup container) {
        loadBanner(container);
    }

    public final int readScreenWidth() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        return width;
    }

    public final void loadBanner(final ViewGroup container) {


        final ViewGroup.LayoutParams params0 = new ViewGroup.LayoutParams(readScreenWidth(), dpToPx(context, 7));
        container.addView(new View(context), params0); //先增加一个默认的view
        container.removeAllViews();

        // Destroys the Banner being replaced; the field is null only on the first call.
        if (banner != null) {
            banner.destroy();
        }
        // The cast requires the context given to the constructor to be an Activity; any other
        // context throws ClassCastException here.
        banner = new Banner((Activity) context, placementId, new BannerAdListener() {
            @Override
            public void AdView(View view) {    //view 为bannerView
                Log.i("kjDEMO", "AdView");

                bannerView = view;
            }

            @Override
            public void onAdShow() {
                Log.i("kjDEMO", "show");
                // onAdShow and onAdReady both add the same bannerView. Clearing first keeps the
                // second call from adding a view that already has this container as its parent.
                container.removeAllViews();

                // The height keeps a 6.4:1 ratio to the screen width: a screen 1080 px wide gives
                // round(168.75) = 169 px.
                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(readScreenWidth(), Math.round(readScreenWidth() / 6.4f));
                container.addView(bannerView, lp);

            }

            @Override
            public void onAdClose() {
                Log.i("kjDEMO", "onAdClose");

                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(readScreenWidth(), dpToPx(context, 7));
                container.addView(new View(context), lp);
                container.removeAllViews();
            }

            @Override
            public void onAdClick() {
                Log.i("kjDEMO", "click");
            }

            @Override

            public void onFailed(String s) {

                Log.i("kjDEMO", "error:" + s);
                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(readScreenWidth(), dpToPx(context, 7));
                container.addView(new View(context), lp);
                container.removeAllViews();

                if (null != listener) {
                    listener.onFail();
                    if (banner != null) {
                        banner.destroy();
                    }
                }
            }

            @Override
            public void onAdReady() {
                Log.i("kjDEMO", "onAdReady");

                container.removeAllViews();

                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(readScreenWidth(), Math.round(readScreenWidth() / 6.4f));
                container.addView(bannerView, lp);
            }

        });
        banner.loadAd();
    }

    /**
     * Rounds to the nearest pixel for positive input: 7 dp at density 2.0 gives 14.5, truncated to
     * 14.
     */
    public static int dpToPx(Context ctx, float f) {
        return (int) (0.5f + ctx.getResources().getDisplayMetrics().density * f);
    }


}
