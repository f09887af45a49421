/*
 * A ConnectionApi that forwards each call to a SessionManager held in a mutable field. The session
 * field starts as null, so it must be set before any method is called. Connecting goes through the
 * manager itself. The other three methods act directly on the manager's VPN client and account
 * API, repeating the manager's own steps.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.transport.switchable.JsonPrefs;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.vpn.api.ConnectionApi;

public class SessionDelegate implements ConnectionApi {

    public SessionManager session;

    @Override
    public void connect(@NonNull SessionConfig config, @NonNull VpnParams params,
                        @NonNull Callback<ServerCredentials> callback) {
        session.connect(config, params, callback);
    }

    @Override
    public void fetchSessionInfo(@NonNull SessionConfig config, @NonNull Callback<Bundle> callback) {
        // Asks the VPN client for its current state. RestartVpnListener receives the session,
        // config and callback to act on that state.
        session.vpnClient.requestState(new RestartVpnListener(session, config, callback));
    }

    @Override
    public void attachListenerByUrl(@NonNull String url, @NonNull CompletionCallback completionCallback) {
        ExecutorCallback executorCallback = new ExecutorCallback(session, completionCallback);
        // The pending-reconnect flag is cleared before attaching. The attach result reaches the
        // caller through an ExecutorCallback tied to the session.
        session.vpnClient.pendingReconnect = false;
        session.vpnClient.attach(url, executorCallback);
    }

    @Override
    public void attachListener(@NonNull SessionConfig config, @NonNull CompletionCallback completionCallback) {
        Credentials creds = session.accountApi.getCredentials();
        // Rules are rebuilt from the stored credentials and default VPN params. Setting
        // extra:update_rules makes update() apply them to the running connection without a new
        // connect.
        Bundle mergedPrefs = JsonPrefs.build(VpnParams.newBuilder().build(),
                config, creds,
                session.clientInfo, session.clientId,
                session.sdkConfig.getPatcher(),
                session.sdkConfig.getTransportFactories());
        mergedPrefs.putBoolean("extra:update_rules", true);
        session.vpnClient.update(config.getVirtualLocation(), config.getReason(), mergedPrefs, completionCallback);
    }

}
