/*
 * Listens to one FAN rewarded-video ad that RewardAdManager loads. Completing the video stores a
 * reward on the manager. Closing the ad reports that reward to the manager's listener and loads a
 * new ad. Load errors reload through the manager with the same retrier until its maximum is
 * reached.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.fast.vpn.model.RetrierModel;
import com.fast.vpn.model.RewardModel;

import app.common.AppPrefs;

/**
 * Listener FAN rewarded video: log, retry load và trả kết quả reward.
 */
public class FanRewardListener implements com.facebook.ads.RewardedVideoAdListener {
    public final RewardAdManager manager;
    public final RetrierModel retrier;

    public FanRewardListener(RewardAdManager manager, RetrierModel retrier) {
        this.manager = manager;
        this.retrier = retrier;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppLogger.logCaller("Rewarded FAN video ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppLogger.logCaller("Rewarded FAN video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AppLogger.logCaller("Rewarded video FAN ad impression logged!");
    }

    @Override
    public void onRewardedVideoCompleted() {
        // A non-null manager.reward is what makes the close callback report success, and
        // showReward clears it to null before each show.
        manager.reward = new RewardModel();
        AppLogger.logCaller("reward FAN onRewardedVideoCompleted = ");
        if (manager.activity != null)
            FullScreenAdManager.getInstance(manager.activity).delayNextShow(30000);
        // The same flag is set on the AdMob reward path and cleared to 0 by
        // SessionManager.endSession after a session with real traffic.
        AppPrefs.putInt("REWARDED_ADS", 1);
    }

    @Override
    public void onRewardedVideoClosed() {
        AppLogger.logCaller("Rewarded FAN video ad closed!");
        if (manager.listener != null) {
            // A video closed without completion leaves reward null, so the listener gets false
            // with an empty RewardModel.
            if (manager.reward == null) {
                manager.listener.onResult(false, new RewardModel());
            } else {
                manager.listener.onResult(true, manager.reward);
            }
        }
        // A shown ad is used up, so a new one is loaded with a new RetrierModel(5). That replaces
        // manager.fanAd and gives this chain its own retry count.
        manager.loadFanAd(new RetrierModel(5));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppLogger.logCaller(new StringBuilder().append("Rewarded FAN video ad failed to load: ").append(adError.getErrorMessage()).append("itemRetrier = ").append(this.retrier.getRetryCount()).toString());
        if (this.retrier.getRetryCount() < this.retrier.getMaxRetry()) {
            // The retrier is passed on to the new listener, so each failed load increases the same
            // count.
            this.manager.loadFanAd(this.retrier);
            this.retrier.inCrease();
        }
    }
}
