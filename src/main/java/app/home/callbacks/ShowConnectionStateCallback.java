/*
 * Takes a Boolean connection state and switches the free home fragment's UI to connected or
 * disconnected; errors leave the UI as it is.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.Callback;

public class ShowConnectionStateCallback implements Callback {
  public final HomeFragmentFree fragment;

  public ShowConnectionStateCallback(HomeFragmentFree home) {
    fragment = home;
  }

  @Override public void onSuccess(@NonNull Object result) {
    // This is an unboxing cast: a non-Boolean result throws ClassCastException and a null one
    // throws NullPointerException.
    boolean isConnected = (boolean) result;
    if (isConnected) {
      fragment.showConnected();
    } else {
      fragment.showDisconnected();
    }
  }

  @Override public void onError(@NonNull HydraException exception) {
    // no-op
  }
}
