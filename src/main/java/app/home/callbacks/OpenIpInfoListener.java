/*
 * Full-screen ad callback for the free home fragment that opens IpInfoActivity with the stored IP
 * model for any result code.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.model.IpLocalModel;

import app.ads.FullScreenAdManager;

public class OpenIpInfoListener extends FullScreenAdManager.ShowCallback {
  public final HomeFragmentFree fragment;
  public final IpLocalModel model;

  public OpenIpInfoListener(HomeFragmentFree home, IpLocalModel ipLocal) {
    fragment = home;
    model = ipLocal;
  }

  @Override public void onResult(int resultCode) {
    IpInfoActivity.start(fragment.activity, model);
  }
}
