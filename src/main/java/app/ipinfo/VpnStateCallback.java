/*
 * Turns a VPN state result into a connected-or-not Boolean for a wrapped callback. CONNECTED
 * becomes true and any other state becomes false. An error is not passed on as an error; it is
 * reported as a successful false.
 */
package app.ipinfo;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.fast.vpn.activity.ipinfo.IpInfoActivity;

import app.remote.callback.Callback;

public class VpnStateCallback implements Callback {
    public final Callback delegate;

    /**
     * The activity is not kept; only the callback to notify is stored.
     */
    public VpnStateCallback(IpInfoActivity activity, Callback onStatusListener) {
        this.delegate = onStatusListener;
    }

    @Override
    public void onSuccess(@NonNull Object state) {
        delegate.onSuccess(state == VPNState.CONNECTED);
    }

    @Override
    public void onError(@NonNull HydraException failure) {
        // The wrapped callback never gets onError, so it only has to handle true or false.
        delegate.onSuccess(false);
    }
}
