// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner: a real View (a FrameLayout) that can be added to any layout. It never loads on its
 * own: loadAd only records the request with {@link StandIn}; the banner loads (onAdLoaded) or
 * fails (onAdFailedToLoad) only when a test calls StandIn.completePendingLoads() /
 * StandIn.failPendingLoads(code). Callbacks go to the listener set at the time they fire, so a
 * listener set after loadAd still hears the result.
 */
public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        StandIn.requestLoad(this, () -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, code -> {
            if (listener != null) {
                listener.onAdFailedToLoad(code);
            }
        });
    }
}
