/*
 * Forwards a VPN-state result to a VpnStateListener as a state change. An error is dropped, so the
 * listener hears nothing when the state query fails.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;
import app.remote.callback.VpnStateListener;

public final class VpnStateCallback implements Callback {
    public final VpnStateListener listener;

    public VpnStateCallback(VpnStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NonNull Object val) {
        VPNState vpnState = (VPNState)val;
        // The state is passed through HydraSdk.publicState before the listener sees it.
        listener.vpnStateChanged(HydraSdk.publicState(vpnState));
    }

    @Override
    public void onError(@NonNull HydraException exception) {

    }
}
