/*
 * Full-screen ad callback that opens ServerActivity with MainActivity.requestCodeServer and two
 * true flags after any ad result; ServerAdListener passes one flag.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.activity.server.ServerActivity;

import app.ads.FullScreenAdManager;

public class OpenServerListener extends FullScreenAdManager.ShowCallback {
  public final HomeFragmentFree fragment;

  public OpenServerListener(HomeFragmentFree home) {
    fragment = home;
  }

  @Override public void onResult(int resultCode) {
    ServerActivity.start(fragment.activity, MainActivity.requestCodeServer, true, true);
  }
}
