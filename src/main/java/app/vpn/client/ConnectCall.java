/*
 * Carries a connect request with its app policy to the bound service. The local callback is
 * wrapped as a binder callback, so the service's answer can reach it across processes. A failure
 * to reach the service goes through the base Call, which holds the same callback.
 */
package app.vpn.client;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.IVpnService;

/**
 * Starts a session on the service; its end goes to the callback.
 */
public class ConnectCall extends VpnClient.Call {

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

    public ConnectCall(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy,
                       @NonNull Bundle extras, @NonNull CompletionCallback callback) {
        super(callback);
        this.location = location;
        this.reason = reason;
        this.policy = policy;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void run(@NonNull IVpnService service) throws RemoteException {
        // Uses the connect variant that also carries the policy; UpdateCall uses the one without
        // it.
        service.connect(location, reason, policy, extras, VpnClient.completion(callback));
    }
}
