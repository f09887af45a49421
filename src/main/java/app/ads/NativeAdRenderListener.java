/*
 * Renders a FAN native ad into a slot's container with no fallback to another network. The caller
 * creates the NativeAd and this listener and starts the load. The FAN SDK then calls back, and the
 * slot callback learns whether the slot was filled.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Listener FAN native ads: render NativeAdView vào container.
 */
public final class NativeAdRenderListener implements NativeAdListener {
    public final AdSlotCallback callback;
    public final int slot;
    public final LinearLayout container;
    public final Activity activity;
    public final NativeAd nativeAd;

    public NativeAdRenderListener(AdSlotCallback callback, int slot, LinearLayout container, Activity activity, NativeAd nativeAd) {
        this.callback = callback;
        this.slot = slot;
        this.container = container;
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failure goes straight to the slot callback and nothing is retried.
        callback.onError(this.slot);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Old content is removed and the slot is reported loaded before the rendered view is
        // added, so the callback runs while the container is briefly empty.
        this.container.removeAllViews();
        callback.onLoaded(this.slot);
        View adView = NativeAdView.render(activity, this.nativeAd, NativeAdView.Type.HEIGHT_300);
        this.container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
