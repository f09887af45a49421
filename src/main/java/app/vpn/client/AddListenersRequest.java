package app.vpn.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.vpn.ipc.IVpnService;
import app.vpn.remote.VpnServiceConnection;

/**
 * Runs once the service is bound: it adds the client's state and traffic listeners to it. A
 * failure to bind is ignored here.
 */
public class AddListenersRequest implements VpnServiceConnection.Request {

    @NonNull
    public final VpnClient client;

    public AddListenersRequest(@NonNull VpnClient client) {
        this.client = client;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        // Added on each run, so the listeners hear the service from this binding on.
        service.addVpnStateListener(client.stateListener);
        service.addTrafficListener(client.trafficListener);
    }

    @Override
    public void onError(@NonNull HydraException e) {
    }
}
