/*
 * Shows a FAN native ad in a slot and, if it fails, tries a medium-rectangle AdMob banner. The
 * banner is tried only while the day's AdMob counter is within getMaxAdmobClickAds. The banner
 * step runs through BannerFallbackListener, which reads this listener's public container, slot and
 * callback to finish the slot. Either network's success ends with the container holding just that
 * ad's view.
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
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.common.AppPrefs;

/**
 * Fallback FAN native --> banner Admob: FAN lỗi thì load banner Admob (chỉ khi chưa vượt max click Admob trong ngày).
 */
public final class NativeAdFallbackListener implements NativeAdListener {
    /**
     * These fields are public because BannerFallbackListener uses them to fill the same slot.
     */
    public final Activity activity;
    public final AdSlotCallback callback;
    public final int slot;
    public final LinearLayout container;
    public final NativeAd nativeAd;

    public NativeAdFallbackListener(Activity activity, AdSlotCallback callback, int slot, LinearLayout container, NativeAd nativeAd) {
        this.activity = activity;
        this.callback = callback;
        this.slot = slot;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Past the daily AdMob max, no banner is tried and the slot fails at once.
        if (AppPrefs.getInt(AppPrefs.getDateKey(System.currentTimeMillis()), 0) > ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
            callback.onError(slot);
            return;
        }
        // The banner is built fresh on every FAN error, in the size of a medium rectangle.
        final AdView adView = new AdView(this.activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adView.loadAd(new AdRequest.Builder()
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .build());
        // The listener finishes the slot with onLoaded or onError once the banner load completes.
        adView.setAdListener(new BannerFallbackListener(this, adView));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is cleared and the slot reported loaded before the native view is rendered
        // in the HEIGHT_300 template and added.
        this.container.removeAllViews();
        callback.onLoaded(this.slot);
        View adView = NativeAdView.render(this.activity, this.nativeAd, NativeAdView.Type.HEIGHT_300);
        this.container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
