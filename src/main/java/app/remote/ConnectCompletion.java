/*
 * Completion callback that holds the arguments of a connect request. Once the awaited step
 * completes, it calls manager.connect with the stored config, VPN params and callback.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;

public class ConnectCompletion implements CompletionCallback {

    public final SessionManager manager;
    public final SessionConfig config;
    public final VpnParams params;
    public final Callback callback;

    public final HydraException error;

    public ConnectCompletion(SessionManager manager, SessionConfig config, VpnParams params, Callback callback, HydraException exception) {
        this.manager = manager;
        this.config = config;
        this.params = params;
        this.callback = callback;

        this.error = exception;
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        callback.onError(error);
    }

    /**
     * The connect reuses the caller's callback, so its result goes to the original requester.
     */
    @Override
    public void complete() {
        manager.connect(config, params, callback);
    }
}
