/*
 * First step in building a SessionInfo. Given the current VPN state, it asks the VPN service for
 * credentials, using a CredentialsCallback that keeps this handler and the state. The delegate is
 * the Callback that finally receives the SessionInfo, or an error from this step or the
 * credentials step.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;
import app.vpn.remote.CredentialsRequest;
import app.vpn.client.VpnClient;

public final class VpnStateHandler implements Callback {
    public final Callback delegate;

    public VpnStateHandler(Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        VPNState vpnState = (VPNState) object;
        VpnClient vpnClient = HydraSdk.vpnClient;
        CredentialsCallback credentialsCallback = new CredentialsCallback(this, vpnState);
        CredentialsRequest credentialsRequest = new CredentialsRequest(credentialsCallback);

        vpnClient.getService().execute(credentialsRequest);
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        delegate.onError(exception);
    }
}
