/*
 * Turns VPN SDK callbacks into notification updates and service shutdowns for one VpnServiceFree.
 * vpnError may schedule the splash screen half a second later. It then either stops the service or
 * writes an error text chosen from the exception's type and its code or content. vpnStateChanged
 * resets the service's shared lastTitle and lastMessage fields to the app name and overrides them
 * per state. It then pushes them, with VpnServiceFree.startTime, into the notification.
 */
package app.vpn.core;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import leafvpn.freevpn.ipchanger.unblocksites.R;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.SessionManager;

import app.remote.callback.VpnStateListener;

import de.blinkt.openvpn.core.VpnServiceFree;

public class VpnEventListener implements VpnStateListener {
    /**
     * Service whose notification and lifetime these callbacks drive; SplashLauncher also reads it
     * to start its activity.
     */
    public final VpnServiceFree service;

    public VpnEventListener(VpnServiceFree service) {
        this.service = service;
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
        // The setting counts as on only when it equals exactly 1; any other value skips the splash
        // launch.
        boolean showOwnServersOnError = ItemAppSetting.getInstance().getShowMyServerWhenAnchorError() == 1;
        if (showOwnServersOnError) {
            // Scheduled before the error is classified, so the splash still runs in the branch
            // that stops the service; the Handler posts on the calling thread's looper.
            new Handler().postDelayed(new SplashLauncher(this), 500);
        }
        // Checked before the general VPNException switch, so code -4 stops the service and sets no
        // notification text.
        if (e instanceof VPNException && ((VPNException) e).getCode() == -4) {
            service.stopSelf();
        } else if (e instanceof NetworkRelatedException) {
            VpnServiceFree.updateNotificationText(service, "Check internet connection");
        } else if (e instanceof VPNException) {
            switch (((VPNException) e).getCode()) {
                case -7:
                    VpnServiceFree.updateNotificationText(service, "User canceled to grant vpn permissions");
                    break;
                case -5:
                    VpnServiceFree.updateNotificationText(service, "User revoked vpn permissions");
                    break;
                case 191:
                    VpnServiceFree.updateNotificationText(service, "Client traffic exceeded");
                    break;
                case 181:
                    VpnServiceFree.updateNotificationText(service, "Connection with vpn service was lost");
                    break;
                default:
                    VpnServiceFree.updateNotificationText(service, "Error in VPN Service");
                    break;
            }
        } else if (e instanceof ApiHydraException) {
            // Matched by exact string equality, so any other content, including spelling or case
            // variants, gets the default text.
            switch (((ApiHydraException) e).getContent()) {
                case "NOT_AUTHORIZED":
                    VpnServiceFree.updateNotificationText(service, "User unauthorized");
                    break;
                case "TRAFFIC_EXCEED":
                    VpnServiceFree.updateNotificationText(service, "Server unavailable");
                    break;
                default:
                    VpnServiceFree.updateNotificationText(service, "Other error. Check RequestException constants");
                    break;
            }
        }
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState vpnState) {
        // Both fields start as the app name on every call, so states that set only lastTitle keep
        // the app name as the message.
        service.lastTitle = service.getString(R.string.app_name);
        service.lastMessage = service.getString(R.string.app_name);

        switch (vpnState) {
            case UNKNOWN:
                // UNKNOWN, DISCONNECTING and ERROR stop the service yet still reach the
                // notification update below with the app-name texts.
                service.stopSelf();
                break;
            case CONNECTED:
                service.lastTitle = service.getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.state_connected);
                break;
            case IDLE:
                service.lastTitle = service.getString(R.string.app_name);
                service.lastMessage = service.getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.state_disconnected);
                // IDLE also ends the SessionManager session before the service stops.
                SessionManager.getInstance().endSession();
                service.stopSelf();
                break;
            case PAUSED:
                service.lastTitle = service.getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.pauseVPN);
                break;
            case CONNECTING_PERMISSIONS:
            case CONNECTING_CREDENTIALS:
                service.lastTitle = service.getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.state_auth);
                break;
            case CONNECTING_VPN:
                service.lastTitle = service.getString(R.string.app_name);
                service.lastMessage = service.getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.state_connecting);
                break;
            case DISCONNECTING:
                service.stopSelf();
                break;
            case ERROR:
                service.stopSelf();
                break;
            default:
                service.lastTitle = service.getString(R.string.app_name);
                service.lastMessage = service.getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.state_disconnected);
                break;
        }

        // IDLE gets no call to VpnServiceFree.updateNotification here; every other state, including
        // those that just called stopSelf, still passes the texts on, with false only for PAUSED.
        if (vpnState != VPNState.IDLE) {
            // The fourth argument is true for every state except PAUSED; for example, CONNECTED
            // passes the app-name message, the connected title and true.
            VpnServiceFree.updateNotification(service, service.lastMessage, service.lastTitle,
                    (vpnState != VPNState.PAUSED), VpnServiceFree.startTime);
        }
    }
}
