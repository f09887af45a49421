/*
 * Receives the session status after a connect. It stores the formatted IP on the fragment's
 * selected server and copies it into the shared SessionManager session, then marks the session
 * connected. A status error ends the session instead.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.ads.SessionManager;
import app.common.AppPrefs;
import app.remote.SessionInfo;
import app.remote.callback.Callback;

public class ConnectResultCallback implements Callback {
  public final ConnectRequestCallback parent;

  public ConnectResultCallback(ConnectRequestCallback requestCallback) {
    parent = requestCallback;
  }

  @Override public void onSuccess(@NonNull Object result) {
    SessionInfo connectionStatus = (SessionInfo) result;
    parent.fragment.selectedServer.setIp(AppPrefs.formatIp(connectionStatus.getIp()));

    // The IP is read back from selectedServer, so the session gets the formatted value; setIp
    // above must run first.
    SessionManager.getInstance().session.setServerIp(parent.fragment.selectedServer.getIp());
    SessionManager.getInstance().connectSession();
  }

  @Override public void onError(@NonNull HydraException exception) {
    SessionManager.getInstance().endSession();
  }
}
