/*
 * User-info callback for the free home fragment: a successful response starts the VPN through
 * fragment.startVpn, and errors take no action.
 */
package app.home.callbacks;

import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.Callback;

public class UserInfoCallback implements Callback {
  public final HomeFragmentFree fragment;

  public UserInfoCallback(HomeFragmentFree home) {
    this.fragment = home;
  }

  @Override public void onSuccess(Object results) {
    // A result that is not a User throws ClassCastException here, before startVpn runs.
    User user = (User) results;
    fragment.startVpn();
  }

  @Override public void onError(HydraException exception) {

  }
}
