/*
 * Handles AdMob rewarded-ad load results for RewardAdManager and retries failed loads. One
 * RetrierModel is shared by every retry of one load chain, so its count grows across attempts
 * until getMaxRetry stops the reloads.
 */
package app.ads;

import com.fast.vpn.model.RetrierModel;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Listener ADMOB rewarded: log và retry load.
 */
public class AdmobRewardListener extends RewardedAdLoadCallback {
    public final RewardAdManager manager;
    public final RetrierModel retrier;
    public final RewardedAd rewardedAd;

    public AdmobRewardListener(RewardAdManager manager, RetrierModel retrier, RewardedAd rewardedAd) {
        this.manager = manager;
        this.retrier = retrier;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        AppLogger.logCaller("Reward ADMOB- onRewardedAdFailedToLoad retrier = " + retrier.getRetryCount());
        // The same RewardedAd and retrier are reloaded, and the count is raised after the call.
        // Failures at counts 0, 1 and so on each trigger a reload until the count reaches the
        // maximum.
        if (retrier.getRetryCount() < retrier.getMaxRetry()) {
            this.manager.loadAdmobAd(retrier, rewardedAd);
            retrier.inCrease();
        }
    }

    @Override
    public void onRewardedAdLoaded() {
        AppLogger.logCaller("Reward ADMOB - onRewardedAdLoaded retrier = " + this.retrier.getRetryCount());
    }
}
