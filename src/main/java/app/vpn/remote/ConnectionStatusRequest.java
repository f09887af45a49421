/*
 * Serves as a VpnServiceConnection request. run passes the service's status to the callback's
 * onSuccess, and onError forwards any HydraException the connection reports, such as a failed
 * remote call or a service that could not be bound.
 */
package app.vpn.remote;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.Callback;
import app.vpn.ipc.IVpnService;

/**
 * Asks the VPN service for the connection status of its transport.
 */
public class ConnectionStatusRequest implements VpnServiceConnection.Request {

    @NonNull
    public final Callback callback;

    public ConnectionStatusRequest(@NonNull Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        callback.onSuccess(service.getConnectionStatus());
    }

    @Override
    public void onError(@NonNull HydraException e) {
        callback.onError(e);
    }
}
