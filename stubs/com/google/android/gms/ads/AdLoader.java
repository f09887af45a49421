// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. It never loads on its own: loadAds only records the request with
 * {@link StandIn} and isLoading() is true until a test calls StandIn.completePendingLoads(), which
 * delivers the requested number of ads to the native listener one by one (isLoading() turns
 * false as the last one is delivered), or StandIn.failPendingLoads(code), which calls the ad
 * listener's onAdFailedToLoad(code).
 */
public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        loading = true;
        StandIn.requestLoad(this, () -> {
            // Always delivers exactly maxNumberOfAds; the SDK may deliver fewer.
            for (int left = maxNumberOfAds - 1; left >= 0; left--) {
                loading = left > 0;
                if (nativeListener != null) {
                    nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                    });
                }
            }
            loading = false;
        }, code -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(code);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    /** Builds an AdLoader for one ad unit. */
    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            if (adUnitId == null) {
                throw new IllegalStateException("The ad unit ID must be set.");
            }
            return new AdLoader(this);
        }
    }
}
