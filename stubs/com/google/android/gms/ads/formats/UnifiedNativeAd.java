// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads.formats;

/**
 * One loaded AdMob native ad; the tree only queues and hands it on. Delivered by the AdLoader
 * stand-in when a test completes its load (see com.google.android.gms.ads.StandIn).
 */
public abstract class UnifiedNativeAd {

    /** Receives each native ad an AdLoader loads. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
