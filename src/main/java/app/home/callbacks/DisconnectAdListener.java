/*
 * Ad-show callback used by PremiumDialogListener after a disconnect; it ignores its argument and
 * every result code.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;

public class DisconnectAdListener extends FullScreenAdManager.ShowCallback {
  public DisconnectAdListener(PremiumDialogListener premiumDialogListener) {
  }

  @Override public void onResult(int resultCode) {
  }
}
