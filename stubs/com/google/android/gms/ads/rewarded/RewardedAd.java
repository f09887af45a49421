// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

/**
 * A rewarded AdMob ad. It never loads on its own: loadAd only records the request with
 * {@link StandIn}; it loads (onRewardedAdLoaded) or fails (onRewardedAdFailedToLoad) only when a
 * test calls StandIn.completePendingLoads() / StandIn.failPendingLoads(code). show() on a loaded
 * ad calls onRewardedAdOpened and keeps it on screen: StandIn.earnRewards() calls
 * onUserEarnedReward, StandIn.closeShownAds() calls onRewardedAdClosed.
 */
public class RewardedAd {

    /** The error code of show() on an ad that is not loaded. */
    private static final int ERROR_CODE_NOT_READY = 2;

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set.");
        }
        StandIn.requestLoad(this, () -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        }, callback::onRewardedAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; an ad that is not loaded reports onRewardedAdFailedToShow. */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        StandIn.onScreen(() -> callback.onUserEarnedReward(new RewardItem() {
        }), callback::onRewardedAdClosed);
    }
}
