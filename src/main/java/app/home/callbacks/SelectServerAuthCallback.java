package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.Callback;

/**
 * After a server is picked: a running connection is stopped and, through DelayedRefreshCallback,
 * restarted a second later on the new server; otherwise the connection starts at once.
 */
public class SelectServerAuthCallback implements Callback {
  public final HomeFragmentFree fragment;

  public SelectServerAuthCallback(HomeFragmentFree home) {
    fragment = home;
  }

  @Override public void onSuccess(@NonNull Object result) {
    // The result is the connection state, where true means running. A null or non-Boolean result
    // throws here.
    if ((boolean) result) {
      HomeFragmentFree.callStopVpn(fragment, new DelayedRefreshCallback(fragment));
    } else {
      HomeFragmentFree.callConnectIfNetworkAvailable(fragment);
    }
  }

  /**
   * On an error neither the stop nor the connect happens.
   */
  @Override public void onError(@NonNull HydraException exception) {
    // no-op
  }
}
