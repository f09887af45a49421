/*
 * Asks the bound service to stop its session. The answer comes back through a binder callback that
 * wraps the caller's callback, and a failure to reach the service goes to that same callback
 * through the base Call.
 */
package app.vpn.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.IVpnService;

/**
 * Stops the running session on the service; the end goes to the callback.
 */
public class DisconnectCall extends VpnClient.Call {

    @NonNull
    public final String reason;
    @NonNull
    public final CompletionCallback callback;

    public DisconnectCall(@NonNull String reason, @NonNull CompletionCallback callback) {
        super(callback);
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        service.disconnect(reason, new DisconnectResultCallback(callback));
    }
}
