/*
 * Completion callback for starting a session. Errors are handed to sdk.handleSessionError together
 * with the config, params, extras and the caller's callback. On completion it posts a
 * CredentialsDeliveryRunnable to mainHandler. The caller then receives the server credentials
 * through that handler rather than on the thread that completed.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;

public class SessionStartCallback implements CompletionCallback {

    public final SessionManager sdk;
    public final Callback callback;
    public final SessionConfig config;
    public final VpnParams params;
    public final Bundle extras;

    public SessionStartCallback(
            SessionManager sdk,
            Callback callback,
            SessionConfig config, VpnParams params,
            Bundle extras
    ) {
        this.sdk = sdk;
        this.callback = callback;
        this.config = config;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public void onError(@NonNull HydraException e) {
        sdk.handleSessionError(e, config, params, extras, callback);
    }

    @Override
    public void complete() {
        // The post is made while holding the HydraSdk class lock. It is therefore ordered with any
        // other code that synchronizes on that class.
        synchronized (HydraSdk.class) {
            sdk.mainHandler.post(new CredentialsDeliveryRunnable(this));
        }
    }
}
