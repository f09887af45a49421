/*
 * Chains a connect after a disconnect. VpnClient.restart passes this as the disconnect's callback,
 * so the new session is requested only after the service has answered that the old one stopped.
 * The caller's callback therefore sees only the final outcome.
 */
package app.vpn.client;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;

import app.remote.callback.CompletionCallback;

/**
 * Once the running session has stopped, starts it again with the new extras; a failure to stop
 * goes to the callback.
 */
public class RestartCallback implements CompletionCallback {

    @NonNull
    public final VpnClient client;
    @NonNull
    public final String location;
    @NonNull
    public final String reason;
    @NonNull
    public final AppPolicy policy;
    @NonNull
    public final Bundle extras;
    @NonNull
    public final CompletionCallback callback;

    public RestartCallback(@NonNull VpnClient client, @NonNull String location, @NonNull String reason,
                           @NonNull AppPolicy policy, @NonNull Bundle extras,
                           @NonNull CompletionCallback callback) {
        this.client = client;
        this.location = location;
        this.reason = reason;
        this.policy = policy;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void complete() {
        // Runs on the thread where the disconnect answer arrives. The connect is queued through
        // the client's service connection, and its end goes to the original callback.
        client.connect(location, reason, policy, extras, callback);
    }

    @Override
    public void onError(@NonNull HydraException e) {
        callback.onError(e);
    }
}
