// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen AdMob ad. It never loads on its own: loadAd only records the request with
 * {@link StandIn}, and the ad is loaded (onAdLoaded) or fails (onAdFailedToLoad) only when a test
 * calls StandIn.completePendingLoads() / StandIn.failPendingLoads(code). show() on a loaded ad
 * calls onAdOpened and keeps it on screen until a test calls StandIn.closeShownAds(), which calls
 * onAdClosed. Callbacks go to the listener set at the time they fire.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        StandIn.requestLoad(this, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, code -> {
            if (listener != null) {
                listener.onAdFailedToLoad(code);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; an ad that is not loaded is not shown. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
        }
        StandIn.onScreen(null, () -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
