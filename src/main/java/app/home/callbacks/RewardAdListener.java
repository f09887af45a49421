/*
 * Reward-dialog listener for HomeFragment. Watching shows a rewarded ad keyed by the fragment's
 * class name plus "Connect", and HomeRewardCallback connects on success. Dismissing re-registers
 * with RewardListenerHelper, and closing does nothing.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;

import app.ads.RewardAdManager;
import app.ads.loader.RewardListenerHelper;
import app.ads.loader.RewardDialog;

public class RewardAdListener implements RewardDialog.RewardListener {
  public final HomeFragment fragment;

  public RewardAdListener(HomeFragment home) {
    fragment = home;
  }

  @Override public void onClose() {
    //no-op
  }

  @Override public void onWatch() {
    RewardAdManager.getInstance(fragment.activity)
            .showReward(fragment.activity,
                    fragment.getClass().getSimpleName() + "Connect", new HomeRewardCallback(this));
  }

  @Override public void onDismiss() {
    RewardListenerHelper.register(this);
  }
}
