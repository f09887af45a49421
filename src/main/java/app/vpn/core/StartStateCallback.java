package app.vpn.core;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;

/**
 * The SDK's state when VpnServiceFree starts, shown on its notification. That state is no change:
 * IDLE (no SDK session, as while the own servers' tunnel runs) is not passed on, since the
 * listener ends the session and stops the service on a change to IDLE.
 */
public class StartStateCallback implements Callback<VPNState> {
    public final VpnEventListener listener;

    public StartStateCallback(VpnEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NonNull VPNState state) {
        // IDLE is not passed on because the listener ends the session and stops the service on a
        // change to IDLE, which would end a service that just started.
        if (state != VPNState.IDLE) {
            listener.vpnStateChanged(state);
        }
    }

    @Override
    public void onError(@NonNull HydraException e) {
    }
}
