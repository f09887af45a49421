/*
 * Stand-in for ics-openvpn's OpenVPNManagement (not served here), under the name and package the
 * tree calls it by: called members only.
 */
package app.vpn.core;

/**
 * Control side of a running connection.
 */
public interface ManagementConnection {
    void pause(VpnPauseReasons.PauseReason reason);
}
