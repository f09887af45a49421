package app.vpn.client;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.vpn.ipc.RemoteVpnStateListener;

/**
 * The client's listener on the bound service: it hands the service's states and errors to the
 * SDK's listeners.
 */
public class ClientStateListener extends RemoteVpnStateListener.Stub {

    @Override
    public void vpnStateChanged(VPNState state) {
        // Called by the service over binder, so it may run off the main thread.
        HydraSdk.notifyVpnState(state);
    }

    @Override
    public void vpnError(ExceptionContainer container) {
        // Only the exception inside the container reaches the SDK.
        HydraSdk.notifyVpnError(container.exception);
    }
}
