/*
 * Ad-show callback for the connect path; its constructor argument and every result code are
 * ignored.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;

public class ConnectAdListener extends FullScreenAdManager.ShowCallback {
  public ConnectAdListener(ConnectRequestCallback requestCallback) {
  }

  @Override
  public void onResult(int resultCode) {
  }
}
