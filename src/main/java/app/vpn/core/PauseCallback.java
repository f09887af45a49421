/*
 * Ends the pause action. On success the service keeps running and only its notification text
 * changes to the paused string, while a failed stop ends the service.
 */
package app.vpn.core;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import de.blinkt.openvpn.core.VpnServiceFree;

import app.remote.callback.CompletionCallback;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * The pause action stops the VPN; the notification stays and says it is paused.
 */
public class PauseCallback implements CompletionCallback {
    public final VpnServiceFree service;

    public PauseCallback(VpnServiceFree service) {
        this.service = service;
    }

    @Override
    public void complete() {
        // The text comes from the service's own resources, so it follows the device locale.
        VpnServiceFree.updateNotificationText(service, service.getString(R.string.pauseVPN));
    }

    @Override
    public void onError(@NonNull HydraException e) {
        service.stopSelf();
    }
}
