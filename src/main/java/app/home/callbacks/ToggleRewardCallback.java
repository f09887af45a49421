/*
 * Decides what a connect toggle does, based on the current connection state. When connected, it
 * opens the disconnect dialog with DisconnectAdCallback. When disconnected, it offers the reward
 * dialog, or connects directly if no reward is offered.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.ads.RewardAdManager;
import app.ads.loader.DisconnectDialog;
import app.ads.loader.RewardDialog;
import app.common.AppPrefs;
import app.remote.callback.Callback;

public class ToggleRewardCallback implements Callback {
  public final HomeFragmentFree fragment;

  public ToggleRewardCallback(HomeFragmentFree home) {
    fragment = home;
  }

  @Override public void onSuccess(@NonNull Object result) {
    boolean isConnected = (boolean) result;
    if (isConnected) {
      new DisconnectDialog(fragment.activity).showDisconnect(new DisconnectAdCallback(this));
    } else {
      // The dialog appears only if a rewarded ad can be shown for the fragment's "Connect" key and
      // REWARDED_ADS is 0. If either check fails, it marks a pending connect and connects at once.
      if (RewardAdManager.getInstance(fragment.activity)
              .canShowReward(fragment.getClass().getSimpleName() + "Connect")
              && AppPrefs.getInt("REWARDED_ADS", 0) == 0) {
        new RewardDialog(fragment.activity).showDialog(fragment.activity,
                new ConnectRewardAdListener(this));
      } else {
        fragment.pendingConnect = true;
        HomeFragmentFree.callConnectIfNetworkAvailable(fragment);
      }
    }
  }

  @Override public void onError(@NonNull HydraException exception) {
    // no-op
  }
}
