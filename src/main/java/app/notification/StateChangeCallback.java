package app.notification;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;

/** Callback that manages notification for new vpn state. */
public class StateChangeCallback implements Callback {

  /** Manager of this callback. */
  public final VpnNotificationManager manager;

  /** @param manager notification manager */
  public StateChangeCallback(VpnNotificationManager manager) {
    this.manager = manager;
  }

  /** {@inheritDoc} */
  @Override
  public void onError(@NonNull HydraException e) {
    // do nothing
  }

  /** {@inheritDoc} */
  @Override
  public void onSuccess(@NonNull Object vpnState) {
    // The state object must be a VPNState; anything else throws ClassCastException.
    manager.manageNotification((VPNState) vpnState);
  }
}
