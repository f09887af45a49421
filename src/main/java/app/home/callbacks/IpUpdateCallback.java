/*
 * Status callback that copies the session IP, formatted by AppPrefs.formatIp, onto the free
 * fragment's selected server. Unlike ConnectResultCallback, it leaves SessionManager untouched and
 * drops errors.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.common.AppPrefs;
import app.remote.SessionInfo;
import app.remote.callback.Callback;

public class IpUpdateCallback implements Callback {
  public final HomeFragmentFree fragment;

  public IpUpdateCallback(HomeFragmentFree home) {
    fragment = home;
  }

  @Override public void onSuccess(@NonNull Object result) {
    SessionInfo connectionStatus = (SessionInfo) result;
    fragment.selectedServer.setIp(AppPrefs.formatIp(connectionStatus.getIp()));

  }

  @Override public void onError(@NonNull HydraException exception) {
    // no-op
  }
}
