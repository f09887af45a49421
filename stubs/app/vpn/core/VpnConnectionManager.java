/*
 * Stand-in for ics-openvpn's DeviceStateReceiver (not served here), under the name and package the
 * tree calls it by: called members only.
 */
package app.vpn.core;

/**
 * Whether the network (connectState) and the screen (lastConnectState) allow the connection, as
 * PendingDisconnectTask reads them. Nothing constructs it here, so it controls no connection.
 */
public class VpnConnectionManager {

    public enum ConnectState {
        PENDINGDISCONNECT,
        DISCONNECTED
    }

    public ConnectState connectState;
    public ConnectState lastConnectState;

    /** The connection it controls: none. */
    public static ManagementConnection getManagement(VpnConnectionManager manager) {
        return null;
    }

    /** The reason of a pause: none, as it controls no connection. */
    public static VpnPauseReasons.PauseReason getPauseReason(VpnConnectionManager manager) {
        return null;
    }
}
