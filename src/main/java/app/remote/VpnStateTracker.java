package app.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import app.remote.api.ConnectionHandler;
import app.remote.callback.VpnStateListener;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * Refreshes the connection handler on VPN state changes. VPN errors are ignored.
 */
public class VpnStateTracker implements VpnStateListener {

    @NonNull public final TelemetryTracker settings;
    @NonNull public final Context context;
    @NonNull public VpnController vpnController;
    @NonNull public ConnectionHandler connectionHandler;

    public VpnStateTracker(@NonNull Context context,
                           @NonNull TelemetryTracker settings,
                           @NonNull VpnController vpnController,
                           @NonNull ConnectionHandler connectionHandler) {
        this.context = context;
        this.settings = settings;
        this.vpnController = vpnController;
        this.connectionHandler = connectionHandler;
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        // Dispatch on the ordinal of the VPN state
        switch (state.ordinal()) {
            case 1:
                connectionHandler.update();
                HydraSdk.getConnectionStatus(new ConnectionStatusCallback(this));
                break;
            case 2:
                connectionHandler.update();
                break;
        }
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
    }

}
