/*
 * Receives each AdMob native ad and queues it in the NativeAdManager's loadedAds list, but only
 * once that manager's loader has stopped loading.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NativeAdManager manager;
    public NativeAdLoadListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AppLogger.logWithMessage("ADS", "ADMOB Native onUnifiedNativeAdLoaded ");
        if (!manager.admobLoader.isLoading()) {
            manager.loadedAds.add(unifiedNativeAd);
        }

        // Copies the loader's loading state into admobLoading, which is what hasLoadedAd and
        // pollAd check.
        manager.admobLoading = manager.admobLoader.isLoading();
    }
}
