/*
 * Banner slot callback for the free home fragment; its constructor and both its load and error
 * handlers take no action.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;

import app.ads.AdSlotCallback;

public class FreeBannerAdListener implements AdSlotCallback {
  public FreeBannerAdListener(HomeFragmentFree homeFragment) {
  }

  @Override public void onLoaded(int code) {
  }

  @Override public void onError(int code) {
  }
}
