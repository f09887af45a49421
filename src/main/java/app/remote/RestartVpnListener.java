/*
 * Receives the current VPN state and restarts the VPN only when it is CONNECTED. For a restart it
 * builds a bundle with JsonPrefs.build from default VpnParams, the session config, client info and
 * id, and the SDK config's patcher and transport factories. It then adds the reason and calls
 * vpnClient.restart. The RestartVpnCallback it passes sends the outcome to the same caller
 * callback. Any other state fails with WrongStateException, and errors from the state query pass
 * straight through.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.WrongStateException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.callback.Callback;
import app.transport.switchable.JsonPrefs;

public class RestartVpnListener implements Callback {

    public final SessionManager sdk;
    public final SessionConfig config;
    public final Callback callback;

    public RestartVpnListener(
            SessionManager sdk,
            SessionConfig config,
            Callback callback
    ) {
        this.sdk = sdk;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        // The result must be a VPNState, or the cast throws ClassCastException.
        VPNState state = (VPNState) object;
        if (state == VPNState.CONNECTED) {
            Bundle bundle = JsonPrefs.build(VpnParams.newBuilder().build(), config,
                    null, sdk.clientInfo, sdk.clientId,
                    sdk.sdkConfig.getPatcher(),
                    sdk.sdkConfig.getTransportFactories());

            // The reason goes into the bundle as reason_info and is also passed to restart as its
            // own argument.
            bundle.putString("reason_info", config.getReason());
            sdk.vpnClient.restart(
                    config.getVirtualLocation(), config.getReason(),
                    config.getAppPolicy(), bundle, new RestartVpnCallback(this));

        } else {
            callback.onError(new WrongStateException("Wrong state to call restartVpn"));
        }
    }

    @Override
    public void onError(@NonNull HydraException e) {
        callback.onError(e);
    }
}
