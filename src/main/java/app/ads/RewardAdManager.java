/*
 * Loads and shows rewarded ads from two networks, AdMob and FAN, and reports whether the user
 * earned a reward. One shared instance keeps the ad objects, the activity in use, the pending
 * RewardCallback and the current reward. showReward clears the reward and stores the callback,
 * then shows an ad from whichever network is loaded, in an order set per location by app settings.
 * Earning a reward, on either network, sets the reward field. Closing the ad reports the result to
 * the callback, then a new ad of that network is loaded.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.fast.vpn.activity.premium.util.ItemBillingStatus;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.RetrierModel;
import com.fast.vpn.model.RewardModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.common.AppPrefs;

/**
 * Orchestrate rewarded ads: AdMob rewarded với fallback FAN.
 */
public class RewardAdManager extends RewardedAdCallback {

    public Activity activity;
    public RewardedAd rewardedAd;
    public RewardedVideoAd fanAd;
    /**
     * This is the callback of the latest showReward call. The close handlers on both networks
     * report to it.
     */
    public RewardCallback listener;
    /**
     * Null means the reward has not been earned yet. It is cleared before each show and set on
     * completion.
     */
    public RewardModel reward;

    public static RewardAdManager instance;

    /**
     * Starts the first loads of both networks.
     */
    public RewardAdManager(Activity activity) {
        this.activity = activity;
        loadAds();
    }

    public static RewardAdManager getInstance(Activity activity) {
        if (instance == null)
            instance = new RewardAdManager(activity);
        // The activity is replaced on every call, but the first loads run only once, when the
        // instance is created.
        instance.activity = activity;
        return instance;
    }

    public void showRewardedAd(Activity activity) {
        // AdMob is tried first. If neither network is loaded nothing is shown and the listener is
        // never called.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show(activity, this);
        } else {
            AppLogger.logCaller("------------ showAdmob wasn't ready------------ ");
            if (fanAd != null && fanAd.isAdLoaded()) {
                fanAd.show();
            }
        }
    }

    @Override
    public void onRewardedAdClosed() {
        if (this.listener != null) {
            if (this.reward == null) {
                this.listener.onResult(false, new RewardModel());
            } else {
                this.listener.onResult(true, this.reward);
            }
        }
        // A new RewardedAd is created because the one just shown is not loaded again. It gets its
        // own new RetrierModel(5).
        this.rewardedAd = new RewardedAd(this.activity, "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
        loadAdmobAd(new RetrierModel(5), rewardedAd);
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
    }

    @Override
    public void onRewardedAdOpened() {
        AppLogger.logCaller("reward onRewardedAdOpened ");
    }

    @Override
    public void onUserEarnedReward(@androidx.annotation.NonNull RewardItem rewardItem) {
        // Setting reward here is what makes onRewardedAdClosed report success to the listener.
        this.reward = new RewardModel();
        AppPrefs.putInt("REWARDED_ADS", 1);
        if (this.activity != null)
            FullScreenAdManager.getInstance(this.activity).delayNextShow(30000);
        AppLogger.logCaller("reward onUserEarnedReward = ");
    }


    public void loadAds() {
        rewardedAd = new RewardedAd(activity, "YOUR_ADMOB_REWARDED_AD_UNIT_ID");

        if (rewardedAd != null) {
            loadAdmobAd(new RetrierModel(5), rewardedAd);
        }
        AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_ID_3");
        loadFanAd(new RetrierModel(5));
    }

    public boolean canShowReward(String location) {
        if (activity != null && ItemBillingStatus.getInstance(activity).isProVersion())
            return false;
        // Locations missing from the settings map default to type 1. Type -1 disables rewards for
        // that location.
        int type = ItemAppSetting.getInstance().getMapRewardAds(location, 1);
        AppLogger.logCaller("ads reward type = " + type);
        if (type == -1) return false;
        // Any loaded ad from either network allows a reward, whatever the type.
        if (rewardedAd != null && rewardedAd.isLoaded())
            return true;
        return fanAd != null && fanAd.isAdLoaded();
    }

    public final void loadFanAd(RetrierModel retrier) {
        fanAd = null;
        // Each call replaces fanAd with a new ad, so a retry from an older listener takes over
        // this field.
        fanAd = new RewardedVideoAd(activity, "YOUR_FAN_REWARDED_PLACEMENT_ID");
        fanAd.setAdListener(new FanRewardListener(this, retrier));
        fanAd.loadAd();
    }


    public final void loadAdmobAd(RetrierModel retrier, RewardedAd rewardedAd) {
        AppLogger.logCaller("Start Load Reward");
        // The retrier is handed on through the callback, so the reloads in AdmobRewardListener
        // share one count.
        RewardedAdLoadCallback rewardedAdLoadCallback = new AdmobRewardListener(this, retrier, rewardedAd);
        rewardedAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("")
                        .addTestDevice("")
                        .addTestDevice("")
                        .addTestDevice("")
                        .build(),
                rewardedAdLoadCallback);
    }

    public void showReward(Activity activity, String name, RewardCallback callback) {
        // The reward is cleared first, so a close without an earned reward reports false. For
        // example, with the reward cleared, closing an unfinished AdMob ad calls onResult(false,
        // new RewardModel()).
        this.reward = null;
        this.listener = callback;
        int type = ItemAppSetting.getInstance().getMapRewardAds(name, 1);
        // Type 1 shows AdMob first. Type -1 shows nothing and never calls the callback. Any other
        // type tries FAN first, then AdMob.
        if (type == 1) {
            showRewardedAd(activity);
        } else if (type == -1) {
        } else {
            if (type == 1) {
                showRewardedAd(activity);
            } else {
                if (fanAd != null && fanAd.isAdLoaded()) {
                    fanAd.show();
                } else {
                    AppLogger.logCaller("------------ FAN wasn't ready------------ ");
                    if (rewardedAd != null && rewardedAd.isLoaded()) {
                        rewardedAd.show(activity, this);
                    }
                }
            }
        }
    }

    public interface RewardCallback {
        void onResult(boolean success, RewardModel rewardModel);
    }
}
