/*
 * Renders a FAN native ad as the second try for a slot whose AdMob banner failed. It holds the
 * failed AdmobBannerListener and reuses that listener's container, slot, callback and activity, so
 * both steps of the fallback report to the same slot.
 */
package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Fallback FAN native khi banner Admob load lỗi.
 */
public class AdmobNativeFallbackListener implements NativeAdListener {
    public final AdmobBannerListener bannerListener;
    public final NativeAd nativeAd;

    public AdmobNativeFallbackListener(AdmobBannerListener bannerListener, NativeAd nativeAd) {
        this.bannerListener = bannerListener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is emptied and the slot is reported loaded before the rendered view is
        // added.
        this.bannerListener.container.removeAllViews();
        this.bannerListener.callback.onLoaded(this.bannerListener.slot);
        View adView = NativeAdView.render(this.bannerListener.activity, this.nativeAd, NativeAdView.Type.HEIGHT_300);
        this.bannerListener.container.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No further fallback is tried, so a slot that fails on both networks ends here with
        // onError.
        this.bannerListener.callback.onError(this.bannerListener.slot);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
