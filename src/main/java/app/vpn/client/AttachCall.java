package app.vpn.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.IVpnService;

/**
 * Adds a listener to the service that tells the callback when the running session ends.
 */
public class AttachCall extends VpnClient.Call {

    @NonNull
    public final CompletionCallback callback;

    public AttachCall(@NonNull CompletionCallback callback) {
        // The superclass sends a failure to reach the service to the same callback.
        super(callback);
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        // A new listener for each call; it holds the service so it can remove itself once the
        // session ends.
        service.addVpnStateListener(new SessionEndListener(service, callback));
    }
}
