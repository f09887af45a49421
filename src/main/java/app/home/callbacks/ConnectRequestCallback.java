/*
 * Handles the outcome of a VPN connect request on the free home screen. On success it shows a
 * full-screen ad keyed by the fragment's class name plus "Connect" and switches the UI to
 * connected. It then asks HydraSdk for the session status, which ConnectResultCallback turns into
 * the server IP. On failure it resets the UI to disconnected and reports the error.
 */
package app.home.callbacks;

import android.widget.Toast;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.FullScreenAdManager;
import app.remote.callback.Callback;

public class ConnectRequestCallback implements Callback {
  public final HomeFragmentFree fragment;

  public ConnectRequestCallback(HomeFragmentFree home) {
    fragment = home;
  }

  @Override public void onSuccess(Object results) {
    ServerCredentials credentials = (ServerCredentials) results;
    FullScreenAdManager.getInstance(fragment.activity).show(ItemAppSetting.getInstance().getMapFullScreeAds(fragment.getClass().getSimpleName() + "Connect",1), new ConnectAdListener(this));
    fragment.showConnected();
    HydraSdk.getConnectionStatus(new ConnectResultCallback(this));
  }

  @Override public void onError(HydraException exception) {
    fragment.showDisconnected();

    // A VPNException with code -4 gets the fixed permission toast; every other failure goes to the
    // fragment's showError.
    if (exception instanceof VPNException && ((VPNException) exception).getCode() == -4) {
      Toast.makeText(fragment.activity, "VPN permissions were not granted. Try to reboot device", Toast.LENGTH_SHORT).show();
    } else {
      fragment.showError(exception);
    }
  }
}
