/*
 * Ad-show callback for the disconnect path; it keeps nothing from its argument and takes no action
 * on any result code.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;

public class AdDismissListener extends FullScreenAdManager.ShowCallback {
  public AdDismissListener(DisconnectAdCallback disconnectAdCallback) {
  }

  @Override public void onResult(int resultCode) {
  }
}
