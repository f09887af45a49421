/*
 * Stand-in for ics-openvpn's DeviceStateReceiver (not served here), under the name and package the
 * tree calls it by: called members only.
 */
package app.vpn.core;

/**
 * Tracks whether the network (connectState) and the screen (lastConnectState) allow the
 * connection, for the connection it controls.
 */
public class VpnConnectionManager {

    public enum ConnectState {
        SHOULDBECONNECTED,
        PENDINGDISCONNECT,
        DISCONNECTED
    }

    public ConnectState connectState = ConnectState.SHOULDBECONNECTED;
    public ConnectState lastConnectState = ConnectState.SHOULDBECONNECTED;
    private final ManagementConnection management;

    public VpnConnectionManager(ManagementConnection management) {
        this.management = management;
    }

    public static ManagementConnection getManagement(VpnConnectionManager manager) {
        return manager.management;
    }

    /**
     * Screen off wins over no network; with both allowing it, the pause was the user's.
     */
    public static VpnPauseReasons.PauseReason getPauseReason(VpnConnectionManager manager) {
        if (manager.lastConnectState == ConnectState.DISCONNECTED) {
            return VpnPauseReasons.PauseReason.screenOff;
        }
        if (manager.connectState == ConnectState.DISCONNECTED) {
            return VpnPauseReasons.PauseReason.noNetwork;
        }
        return VpnPauseReasons.PauseReason.userPause;
    }
}
