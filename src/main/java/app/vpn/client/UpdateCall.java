/*
 * Sends new extras to the session that is already running, using the connect variant without an
 * app policy. The service's answer and any failure to reach the service both end in the same
 * callback.
 */
package app.vpn.client;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.IVpnService;

/**
 * Hands new extras to the running session on the service; the end goes to the callback.
 */
public class UpdateCall extends VpnClient.Call {

    @NonNull
    public final String location;
    @NonNull
    public final String reason;
    @NonNull
    public final Bundle extras;
    @NonNull
    public final CompletionCallback callback;

    public UpdateCall(@NonNull String location, @NonNull String reason, @NonNull Bundle extras,
                      @NonNull CompletionCallback callback) {
        super(callback);
        this.location = location;
        this.reason = reason;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        // When the service is a Proxy, this goes out as the CONNECT transaction, not
        // CONNECT_POLICY.
        service.connect(location, reason, extras, VpnClient.completion(callback));
    }
}
