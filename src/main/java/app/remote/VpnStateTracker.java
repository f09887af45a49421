/*
 * Listens for VPN state changes and refreshes the connection handler on CONNECTED and on IDLE. On
 * CONNECTED it also requests the SDK connection status, and ServerResultRecorder uses this
 * tracker's telemetry tracker, context and controller to record servers and publish the session.
 * Other states and all VPN errors are ignored.
 */
package app.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import app.remote.api.ConnectionHandler;
import app.remote.callback.VpnStateListener;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

public class VpnStateTracker implements VpnStateListener {

    @NonNull public final TelemetryTracker telemetryTracker;
    @NonNull public final Context context;
    @NonNull public VpnController vpnController;
    @NonNull public ConnectionHandler connectionHandler;

    public VpnStateTracker(@NonNull Context context,
                           @NonNull TelemetryTracker telemetryTracker,
                           @NonNull VpnController vpnController,
                           @NonNull ConnectionHandler connectionHandler) {
        this.context = context;
        this.telemetryTracker = telemetryTracker;
        this.vpnController = vpnController;
        this.connectionHandler = connectionHandler;
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        switch (state) {
            case CONNECTED:
                connectionHandler.update();
                // Status is fetched only after a connection is up, and the recorder reads the
                // context and the telemetry tracker's preferences from this object.
                HydraSdk.getConnectionStatus(new ServerResultRecorder(this));
                break;
            case IDLE:
                connectionHandler.update();
                break;
        }
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
    }

}
