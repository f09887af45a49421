/*
 * Wraps a completion callback for stopping the VPN. On success it shows the disconnected UI, sends
 * a DISCONNECT_VPN intent to VpnServiceFree and then completes the wrapped callback. On error it
 * forwards the error before showing it.
 */
package app.home.callbacks;

import android.content.Intent;
import android.os.Build;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.CompletionCallback;
import de.blinkt.openvpn.core.VpnServiceFree;

public class DisconnectCallback implements CompletionCallback {
  public final CompletionCallback callback;
  public final HomeFragmentFree fragment;

  public DisconnectCallback(HomeFragmentFree home, CompletionCallback onComplete) {
    fragment = home;
    callback = onComplete;
  }

  @Override public void onError(HydraException e) {
    callback.onError(e);
    fragment.showError(e);
  }

  @Override public void complete() {
    fragment.showDisconnected();

    Intent intent = new Intent(fragment.activity, VpnServiceFree.class);
    intent.setAction("DISCONNECT_VPN");
    // From Android O, a service started this way must call startForeground soon after, or the
    // system stops it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      fragment.activity.startForegroundService(intent);
    } else {
      fragment.activity.startService(intent);
    }

    callback.complete();
  }
}
