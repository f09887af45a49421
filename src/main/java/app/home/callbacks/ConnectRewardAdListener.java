/*
 * Reacts to the reward dialog opened by ToggleRewardCallback. Watching shows a rewarded ad keyed
 * by the fragment's class name plus "Connect", and RewardCallback connects on success. Dismissing
 * re-registers this listener with RewardListenerHelper, and closing does nothing.
 */
package app.home.callbacks;

import app.ads.RewardAdManager;
import app.ads.loader.RewardListenerHelper;
import app.ads.loader.RewardDialog;

public class ConnectRewardAdListener implements RewardDialog.RewardListener {
  public final ToggleRewardCallback owner;

  public ConnectRewardAdListener(ToggleRewardCallback toggleCallback) {
    owner = toggleCallback;
  }

  @Override public void onClose() {

  }

  @Override public void onWatch() {
    RewardAdManager.getInstance(owner.fragment.activity)
            .showReward(owner.fragment.activity,
                    owner.fragment.getClass().getSimpleName() + "Connect", new RewardCallback(this));
  }

  @Override public void onDismiss() {
    RewardListenerHelper.register(this);
  }
}
