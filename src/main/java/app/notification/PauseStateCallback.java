package app.notification;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;

/** Callback that turns the paused check result into a notification state. */
public class PauseStateCallback implements Callback {

  /** Final callback for state. */
  public final Callback callback;

  /**
   * @param manager notification manager
   * @param cb callback for state
   */
  public PauseStateCallback(VpnNotificationManager manager, Callback cb) {
    // The manager argument is accepted but not kept.
    callback = cb;
  }

  /** {@inheritDoc} */
  @Override
  public void onError(@NonNull HydraException e) {
    // A failed paused check is treated as not paused, so IDLE is shown.
    callback.onSuccess(VPNState.IDLE);
  }

  /** {@inheritDoc} */
  @Override
  public void onSuccess(@NonNull Object result) {
    // The result is expected to be a Boolean; any other type throws ClassCastException here.
    if ((Boolean) result) {
      callback.onSuccess(VPNState.PAUSED);
    } else {
      callback.onSuccess(VPNState.IDLE);
    }
  }
}
