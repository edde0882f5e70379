/*
 * Gates ad callbacks on a one-time impression. The first visible view reports the impression and
 * starts view tracking. Later impression and click callbacks reach their listeners only after that
 * flag is set.
 */
package app.ads.runtime;

import android.view.View;

import app.ads.events.ImpressionCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdImpressionListener implements ImpressionCallback {
    public final AdClickHandler adListener;
    public final RenderNotifier renderer;
    public final ImpressionReporter impressionReporter;
    public final ViewImpressionTracker viewTracker;
    public final ImpressionHandler impressionListener;
    /**
     * Starts false and is only set by onViewVisible; nothing here resets it, so the gate opens
     * once per listener.
     */
    public AtomicBoolean impressionRecorded = new AtomicBoolean(false);

    public AdImpressionListener(AdClickHandler adListener, ImpressionHandler impressionListener, RenderNotifier renderer, ViewImpressionTracker viewTracker, ImpressionReporter impressionReporter) {
        this.adListener = adListener;
        this.impressionListener = impressionListener;
        this.renderer = renderer;
        this.viewTracker = viewTracker;
        this.impressionReporter = impressionReporter;
    }

    @Override
    public final synchronized void onViewVisible(View view) {
        // Only the first visible view records the impression.
        if (!this.impressionRecorded.compareAndSet(false, true)) {
            return;
        }
        this.impressionReporter.onAdImpression();
        this.viewTracker.trackImpression(view);
    }

    @Override
    public final void onImpression() {
        // This method is not synchronized and only reads the flag, so impression or click
        // callbacks that arrive before any view is visible are dropped, not queued.
        if (this.impressionRecorded.get()) {
            this.impressionListener.onAdImpression();
            this.renderer.notifyImpression();
        }
    }

    @Override
    public final void onClick() {
        if (this.impressionRecorded.get()) {
            this.adListener.onAdClicked();
        }
    }
}
