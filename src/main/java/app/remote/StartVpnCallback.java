/*
 * Checks the current VPN state before a start. Only IDLE or ERROR go ahead: the reason and
 * transport are written into the caller's extras bundle, and sdk.connectInternal performs the
 * connection with the same callback. Any other state, such as an existing connection, fails with
 * WrongStateException. Errors from the state query are forwarded unchanged.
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

public class StartVpnCallback implements Callback {

    public final SessionManager sdk;
    public final Callback callback;
    public final Bundle extras;
    public final SessionConfig config;
    public final VpnParams params;

    public StartVpnCallback(
            SessionManager sdk,
            Callback callback,
            Bundle extras, SessionConfig config, VpnParams params
    ) {
        this.sdk = sdk;
        this.callback = callback;
        this.extras = extras;
        this.config = config;
        this.params = params;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        // The result must be a VPNState, or the cast throws ClassCastException.
        VPNState state = (VPNState) object;
        if (state == VPNState.IDLE || state == VPNState.ERROR) {
            // This changes the caller-supplied bundle itself and overwrites any existing
            // reason_info or transport_id values.
            extras.putString("reason_info", config.getReason());
            extras.putString("transport_id", config.getTransport());
            sdk.connectInternal(extras, params, config, callback);
        } else {
            callback.onError(new WrongStateException("Wrong state to call start"));
        }
    }

    @Override
    public void onError(@NonNull HydraException e) {
        callback.onError(e);
    }
}
