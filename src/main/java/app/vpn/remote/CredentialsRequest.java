package app.vpn.remote;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.Callback;
import app.vpn.ipc.IVpnService;

/**
 * Asks the VPN service for the credentials of its session (null when there is none).
 */
public class CredentialsRequest implements VpnServiceConnection.Request {

    @NonNull
    public final Callback callback;

    public CredentialsRequest(@NonNull Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        // A RemoteException from getCredentials never reaches this callback;
        // VpnServiceConnection.run turns it into a call to onError.
        callback.onSuccess(service.getCredentials());
    }

    @Override
    public void onError(@NonNull HydraException e) {
        callback.onError(e);
    }
}
