/*
 * Disconnect-dialog listener for HomeFragment. Confirming sets SessionManager.initialized,
 * requests the disconnect, zeroes lastTryConnectTime and clears the log text. It may then show a
 * full-screen ad, timed from OpenVPNService.connectedAt. Dismissing re-registers the listener with
 * DialogListenerHelper, and cancelling does nothing.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.FullScreenAdManager;
import app.ads.SessionManager;
import app.ads.loader.DialogListenerHelper;
import app.ads.loader.DisconnectDialog;
import de.blinkt.openvpn.core.OpenVPNService;

public class PremiumDialogListener implements DisconnectDialog.DisconnectListener {
  public final HomeFragment fragment;

  public PremiumDialogListener(HomeFragment home) {
    fragment = home;
  }

  @Override public void onDismiss() {
    DialogListenerHelper.register(this);
  }

  @Override public void onDisconnect() {
    SessionManager.getInstance().initialized = true;
    HomeFragment.requestDisconnect(fragment);
    fragment.lastTryConnectTime = 0L;
    fragment.tvLog.setText("");

    // show an ad only when the session lasted longer than 30 seconds
    if ((System.currentTimeMillis() - OpenVPNService.connectedAt) / 1000 > 30) {
      // The key uses this listener's class name, giving "PremiumDialogListenerDisconnect", while
      // DisconnectAdCallback builds its key from the fragment's class name.
      FullScreenAdManager.getInstance(fragment.activity)
              .show(ItemAppSetting.getInstance()
                      .getMapFullScreeAds(PremiumDialogListener.class.getSimpleName() + "Disconnect",
                              1), new DisconnectAdListener(this));
    }
  }

  @Override public void onCancel() {
    //nop
  }
}
