/*
 * Shows an AdMob banner as the second try after a FAN native ad fails, and reports the result
 * through the NativeAdFallbackListener that started it. Closes update the same per-day counter
 * that AdmobBannerListener uses.
 */
package app.ads;

import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.common.AppPrefs;

/**
 * Listener banner Admob dùng làm fallback khi FAN native lỗi.
 */
public class BannerFallbackListener extends AdListener {
    public final NativeAdFallbackListener fallback;
    public final AdView adView;

    public BannerFallbackListener(NativeAdFallbackListener fallback, AdView adView) {
        this.fallback = fallback;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // Here the slot is reported loaded before the container's contents are swapped for the
        // banner.
        this.fallback.callback.onLoaded(this.fallback.slot);
        this.fallback.container.removeAllViews();
        this.fallback.container.addView(this.adView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // This is the last step of the fallback chain, so a banner failure ends the slot with
        // onError.
        this.fallback.callback.onError(this.fallback.slot);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdClosed() {
        // The date key comes from the current time, so the count starts again each day. Once it
        // passes getMaxAdmobClickAds, the banner is removed from view.
        AppPrefs.putInt(AppPrefs.getDateKey(System.currentTimeMillis()),
                AppPrefs.getInt(AppPrefs.getDateKey(System.currentTimeMillis()), 0) + 1);
        if (AppPrefs.getInt(AppPrefs.getDateKey(System.currentTimeMillis()), 0)
                > ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
            this.fallback.container.removeAllViews();
        }
    }
}
