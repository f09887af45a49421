/*
 * Second step in building a SessionInfo. It receives VPN credentials, fills a SessionInfo.Builder
 * from them, then queries the VPN service for connection status and passes the rest to
 * SessionInfoBuildCallback. The VpnStateHandler that created it supplies the final Callback and
 * the VPN state captured earlier. Errors at this step go straight to that Callback.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

import app.remote.callback.Callback;
import app.transport.switchable.JsonPrefs;
import app.vpn.remote.ConnectionStatusRequest;

public class CredentialsCallback implements Callback {
    public final VpnStateHandler handler;
    public final VPNState state;

    public CredentialsCallback(VpnStateHandler handler, VPNState state) {
        this.handler = handler;
        this.state = state;
    }

    @Override
    public void onSuccess(@NonNull Object credentialsObj) {
        Credentials credentials = (Credentials) credentialsObj;
        SessionInfo.Builder builder = new SessionInfo.Builder();
        String sessionKey = "";
        // Null credentials still produce a result: the builder gets an empty session config, empty
        // config and transport strings and no API credentials, and the session key stays empty.
        if (credentials != null) {
            sessionKey = JsonPrefs.getSessionKey(credentials.extras);
            SessionConfig sessionConfig = JsonPrefs.getSessionConfig(credentials.extras);
            Bundle bundle = credentials.extras;
            // The server's start response is kept as JSON in the extras bundle under this key and
            // is parsed back into the API credentials type.
            String serverCredentialsJson = bundle.getString("vpn_start_response");
            com.anchorfree.hydrasdk.api.response.Credentials apiCredentials = JsonPrefs.getJson().fromJson(
                    serverCredentialsJson,
                    com.anchorfree.hydrasdk.api.response.Credentials.class
            );

            builder.setSessionConfig(sessionConfig);
            builder.setConfig(credentials.config);
            builder.setTransport(sessionConfig.getTransport());
            builder.setCredentials(apiCredentials);
        } else {
            builder.setSessionConfig(SessionConfig.empty());
            builder.setConfig("");
            builder.setTransport("");
            builder.setCredentials(null);
        }

        SessionInfoBuildCallback callback = new SessionInfoBuildCallback(
                this,
                builder,
                sessionKey
        );
        // Initialises the SDK before its vpnClient field is read.
        HydraSdk.ensureInitialized();
        // SessionInfoBuildCallback completes the builder once the status query answers.
        HydraSdk.vpnClient.getService().execute(new ConnectionStatusRequest(callback));
    }

    @Override
    public void onError(@NonNull HydraException hydraException) {
        handler.delegate.onError(hydraException);
    }
}
