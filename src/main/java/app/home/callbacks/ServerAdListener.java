/*
 * Full-screen ad callback for HomeFragment that opens ServerActivity with
 * MainActivity.requestCodeServer and one true flag for any result code.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.activity.server.ServerActivity;

import app.ads.FullScreenAdManager;

public class ServerAdListener extends FullScreenAdManager.ShowCallback {
  public final HomeFragment fragment;

  public ServerAdListener(HomeFragment home) {
    fragment = home;
  }

  @Override public void onResult(int resultCode) {
    ServerActivity.start(fragment.activity, MainActivity.requestCodeServer, true);
  }
}
