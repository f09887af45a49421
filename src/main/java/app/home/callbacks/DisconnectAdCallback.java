/*
 * Listener for the disconnect dialog that ToggleRewardCallback opens while connected. Confirming
 * stops the VPN through the fragment with a no-op completion. It then shows a full-screen ad keyed
 * by the fragment's class name plus "Disconnect", but only if VpnServiceFree.startTime is over 30
 * seconds old. Dismissing re-registers the listener with DialogListenerHelper.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.FullScreenAdManager;
import app.ads.loader.DialogListenerHelper;
import app.ads.loader.DisconnectDialog;
import de.blinkt.openvpn.core.VpnServiceFree;

public class DisconnectAdCallback implements DisconnectDialog.DisconnectListener {
  public final ToggleRewardCallback owner;

  public DisconnectAdCallback(ToggleRewardCallback toggleCallback) {
    owner = toggleCallback;
  }

  @Override public void onDismiss() {
    DialogListenerHelper.register(this);
  }

  @Override public void onDisconnect() {
    HomeFragmentFree.callStopVpn(owner.fragment, new EmptyCompletionCallback(this));

    // show an ad only when the session lasted longer than 30 seconds
    if ((System.currentTimeMillis() - VpnServiceFree.startTime) / 1000 > 30) {
            FullScreenAdManager.getInstance(owner.fragment.activity).show(ItemAppSetting.getInstance().getMapFullScreeAds(owner.fragment.getClass().getSimpleName() + "Disconnect",1),
          new AdDismissListener(this));
    }
  }

  @Override public void onCancel() {
    //nop
  }
}
