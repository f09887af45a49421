/*
 * Full-screen ad callback that opens IpInfoActivity with the stored IP model for any result code
 * the ad reports.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.model.IpLocalModel;

import app.ads.FullScreenAdManager;

public class IpInfoAdListener extends FullScreenAdManager.ShowCallback {
  public final HomeFragment fragment;
  public final IpLocalModel model;

  public IpInfoAdListener(HomeFragment home, IpLocalModel ipLocal) {
    fragment = home;
    model = ipLocal;
  }

  @Override public void onResult(int resultCode) {
    IpInfoActivity.start(fragment.activity, model);
  }
}
