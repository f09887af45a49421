package app.remote.callback;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * Listener of the tunnel's state changes and of the errors that stop it.
 */
public interface VpnStateListener {

    void vpnStateChanged(@NonNull VPNState state);

    /**
     * Called with the error that stopped the tunnel, separately from the state change.
     */
    void vpnError(@NonNull HydraException e);
}
