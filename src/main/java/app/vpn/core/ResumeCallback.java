package app.vpn.core;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import de.blinkt.openvpn.core.VpnServiceFree;

import app.remote.callback.Callback;

/**
 * The resume action restarts the VPN; its states reach the notification through
 * VpnEventListener, and a failure ends the service.
 */
public class ResumeCallback implements Callback<ServerCredentials> {
    public final VpnServiceFree service;

    public ResumeCallback(VpnServiceFree service) {
        this.service = service;
    }

    @Override
    public void onSuccess(@NonNull ServerCredentials credentials) {
    }

    @Override
    public void onError(@NonNull HydraException e) {
        // A failed resume ends the service.
        service.stopSelf();
    }
}
