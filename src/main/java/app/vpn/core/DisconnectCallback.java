package app.vpn.core;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import de.blinkt.openvpn.core.VpnServiceFree;

import app.remote.callback.CompletionCallback;

/**
 * The notification's disconnect action: once the VPN has stopped, or failed to, the service ends.
 */
public class DisconnectCallback implements CompletionCallback {
    public final VpnServiceFree service;

    public DisconnectCallback(VpnServiceFree service) {
        this.service = service;
    }

    @Override
    public void complete() {
        // The service ends whether or not the disconnect succeeded.
        service.stopSelf();
    }

    @Override
    public void onError(@NonNull HydraException e) {
        service.stopSelf();
    }
}
