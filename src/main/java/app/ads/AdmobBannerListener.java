/*
 * Shows an AdMob banner in a slot container and falls back to a FAN native ad when the banner
 * fails to load. The caller creates the AdView and this listener, and the AdMob SDK drives the
 * callbacks. On success the container's contents are replaced by the banner and the slot callback
 * is told. On failure a FAN native ad is requested, and AdmobNativeFallbackListener finishes the
 * slot through this object's public fields.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import app.common.AppPrefs;

/**
 * Listener banner Admob; load lỗi thì fallback sang FAN native.
 */
public final class AdmobBannerListener extends AdListener {
    /**
     * Shared with AdmobNativeFallbackListener, which renders into the same container, slot and
     * activity if the banner fails.
     */
    public final LinearLayout container;
    public final AdView adView;
    public final AdSlotCallback callback;
    public final int slot;
    public final Activity activity;

    public AdmobBannerListener(LinearLayout container, AdView adView, AdSlotCallback callback, int slot, Activity activity) {
        this.container = container;
        this.adView = adView;
        this.callback = callback;
        this.slot = slot;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // The container is cleared before the banner is added, so it holds only the banner at the
        // end.
        this.container.removeAllViews();
        this.container.addView(this.adView);
        this.callback.onLoaded(slot);
    }

    @Override
    public void onAdClosed() {
        AppLogger.logCaller("admob onAdClosed");
        // đếm số lần theo key ngày, vượt max click Admob thì gỡ banner
        AppPrefs.putInt(AppPrefs.getDateKey(System.currentTimeMillis()),
                AppPrefs.getInt(AppPrefs.getDateKey(System.currentTimeMillis()), 0) + 1);
        // The counter was just incremented, so with a maximum of 3 the fourth close in a day reads
        // 4 > 3 and removes the banner from view.
        if (AppPrefs.getInt(AppPrefs.getDateKey(System.currentTimeMillis()), 0)
                > ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The native ad is created here and passed to its listener, which renders this same object
        // once it loads.
        final NativeAd nativeAdBanner = new NativeAd(this.activity, "YOUR_FAN_NATIVE_PLACEMENT_ID");
        nativeAdBanner.setAdListener(new AdmobNativeFallbackListener(this, nativeAdBanner));
        nativeAdBanner.loadAd();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
