/*
 * Loads a banner into a container supplied by the caller and swaps its layout as the load succeeds
 * or fails. showBanner hands off to loadBanner, which empties the container, calls a() on any
 * previous adView, builds a new one from createAdSize and the static adUnitId, sends a request and
 * adds the view with a placeholder layout. The anonymous c_2 listener re-adds the view at a width
 * converted from f.m.d() when j() runs. When g() runs, it empties the container and notifies the
 * optional AdMobFailListener.
 */
package app.ads.admob;

import a.e.b.a.a.c_2;
import a.e.b.a.a.e_2;
import a.e.b.a.a.f;
import a.e.b.a.a.h;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class AdMobBanner {
    public Context context;
    public AdMobFailListener listener;
    public h adView;
    public String logTag = "admobDEMO";
    /**
     * Static, so every instance shares it; it is read each time loadBanner builds a new adView, so
     * it must be set before showBanner is called.
     */
    public static String adUnitId;

    public void setListener(AdMobFailListener listener) {
        this.listener = listener;
    }


    /**
     * onFail is invoked once for each g() callback, and only if a listener was registered through
     * setListener.
     */
    public interface AdMobFailListener {
        void onFail();
    }

    public AdMobBanner(Context ctx) {
        context = ctx;
    }

    public void showBanner(final ViewGroup container) {
        loadBanner(container);
    }

    public final f createAdSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, truncating the result: 1080 px at density
        // 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);
        return f.a(context, adWidth);

    }

    /**
     * Returns the width of the default display in pixels.
     */
    public final int readScreenWidth() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        return width;
    }

    public final void loadBanner(final ViewGroup container) {


        // Placeholder layout for the request in flight: full screen width by 7 dp.
        final ViewGroup.LayoutParams params0 = new ViewGroup.LayoutParams(readScreenWidth(), dpToPx(context, 7));
        container.removeAllViews();

        // a() is called only on the adView being replaced; on the first call adView is null and
        // this step is skipped.
        if (null != adView) {
            adView.a();
        }

        adView = new h(context);
        adView.setAdSize(createAdSize());
        adView.setAdUnitId(adUnitId);


        e_2 adRequest = new e_2.a_2().d();
        adView.b(adRequest);
        container.addView(adView, params0);
        adView.setAdListener(new c_2() {

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.v(logTag, "onAdClicked");
            }

            @Override
            public void j() {
                // Code to be executed when an ad finishes loading.
                Log.v(logTag, "onAdLoaded");
                // The same adView was already added with the placeholder layout, and adding a view
                // that still has a parent throws IllegalStateException, so the container is
                // cleared before the view is re-added.
                container.removeAllViews();

                final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dpToPx(context, f.m.d()), ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(adView, params);
            }

            @Override
            public void g(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.v(logTag, "errorCode" + errorCode);

                final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(readScreenWidth(), dpToPx(context, 7));
                container.addView(new View(context), lp);
                container.removeAllViews();

                // The listener is optional; with none set, a failure leaves only the log line and
                // the emptied container.
                if (null != listener) {
                    listener.onFail();
                }

            }

            @Override
            public void i() {
                // Code to be executed when the user has left the app.
                Log.v(logTag, "onAdLeftApplication");
            }

            @Override
            public void f() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.v(logTag, "onAdClosed");
            }

            @Override
            public void k() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.v(logTag, "onAdOpened");
            }


        });

    }

    /**
     * Adds 0.5 before truncating, which rounds positive values to the nearest pixel: 7 dp at
     * density 1.5 gives 10.5 + 0.5 = 11 px, and at density 2.0 gives 14.5, truncated to 14.
     */
    public static int dpToPx(Context ctx, float f) {
        return (int) (0.5f + ctx.getResources().getDisplayMetrics().density * f);
    }


}
