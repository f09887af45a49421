package app.vpn.core;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.VpnStateListener;

/**
 * The tunnel's last known level, kept from the SDK's state events so screens can read it at once.
 */
public class VpnStatus implements VpnStateListener {

    public enum Level {
        LEVEL_CONNECTED,
        LEVEL_NOTCONNECTED,
        UNKNOWN_LEVEL
    }

    /**
     * The level is written and read on different threads without a lock; volatile lets readers see
     * the last value written.
     */
    public static volatile Level level = Level.UNKNOWN_LEVEL;

    public static boolean isConnected() {
        return level == Level.LEVEL_CONNECTED;
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        // Every state other than CONNECTED counts as not connected. UNKNOWN_LEVEL lasts only until
        // the first event.
        level = state == VPNState.CONNECTED ? Level.LEVEL_CONNECTED : Level.LEVEL_NOTCONNECTED;
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
    }
}
