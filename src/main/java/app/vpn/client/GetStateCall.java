package app.vpn.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;
import app.vpn.ipc.IVpnService;

/**
 * Asks the service for its current state and hands it to the callback.
 */
public class GetStateCall extends VpnClient.Call {

    @NonNull
    public final Callback<VPNState> callback;

    public GetStateCall(@NonNull Callback<VPNState> callback) {
        // A failure to reach the service goes to callback's onError through the superclass.
        super(callback);
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        // A RemoteException from getState is thrown out of run, and callback does not see it here.
        callback.onSuccess(service.getState());
    }
}
