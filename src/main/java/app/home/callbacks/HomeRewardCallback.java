/*
 * Receives the rewarded-ad outcome started by RewardAdListener. On success it requests a connect,
 * resets the fragment's retry count, marks a pending connect and clears
 * SessionManager.initialized. A failed reward does nothing.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.model.RewardModel;

import app.ads.RewardAdManager;
import app.ads.SessionManager;

public class HomeRewardCallback implements RewardAdManager.RewardCallback {
  public final RewardAdListener listener;

  public HomeRewardCallback(RewardAdListener rewardListener) {
    listener = rewardListener;
  }

  @Override public void onResult(boolean success, RewardModel rewardModel) {
    if (success) {
      HomeFragment.requestConnect(listener.fragment);
      listener.fragment.retryCount = 0;
      listener.fragment.pendingConnect = true;
      SessionManager.getInstance().initialized = false;
    }
  }
}
