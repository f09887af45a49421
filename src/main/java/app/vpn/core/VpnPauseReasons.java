/*
 * Enumerates why a VPN may be paused: no network, user request, or screen off.
 */
package app.vpn.core;

public interface VpnPauseReasons {
    public static enum PauseReason {
        noNetwork,
        userPause,
        screenOff;

        private PauseReason() {
        }
    }

    public static interface VpnStateListener {
    }
}
