/*
 * Rewarded-ad result for the free home screen; only a successful reward marks a pending connect
 * and then tries to connect if a network is available.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.model.RewardModel;

import app.ads.RewardAdManager;

public class RewardCallback implements RewardAdManager.RewardCallback {
  public final ConnectRewardAdListener owner;

  public RewardCallback(ConnectRewardAdListener rewardAdListener) {
    owner = rewardAdListener;
  }

  @Override public void onResult(boolean success, RewardModel rewardModel) {
    if (success) {
      owner.owner.fragment.pendingConnect = true;
      HomeFragmentFree.callConnectIfNetworkAvailable(owner.owner.fragment);
    }
  }
}
