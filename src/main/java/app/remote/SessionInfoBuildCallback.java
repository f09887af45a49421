/*
 * Last step in building a SessionInfo. It takes the builder that CredentialsCallback already
 * filled from the credentials and adds the connection status, HydraSdk.publicState of the captured
 * VPN state and the session key. It then passes the result to the Callback that started the chain
 * through VpnStateHandler.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;

import app.remote.callback.Callback;

public class SessionInfoBuildCallback implements Callback {
    public final CredentialsCallback credentialsCallback;
    public final SessionInfo.Builder builder;
    public final String sessionKey;

    public SessionInfoBuildCallback(CredentialsCallback credentialsCallback, SessionInfo.Builder builder, String sessionKey) {
        this.credentialsCallback = credentialsCallback;
        this.builder = builder;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        ConnectionStatus connectionStatus = (ConnectionStatus) object;
        // The final receiver is the delegate of the VpnStateHandler that created the
        // CredentialsCallback.
        Callback callback = credentialsCallback.handler.delegate;
        builder.setConnectionStatus(connectionStatus);
        builder.setVpnState(HydraSdk.publicState(credentialsCallback.state));
        // The key is an empty string when the credentials were null.
        builder.setSessionKey(sessionKey);


        callback.onSuccess(builder.build());
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        Callback callback = credentialsCallback.handler.delegate;
        // On failure the status comes from ConnectionStatus.empty(), and a result is still delivered,
        // so callers never see this error.
        builder.connectionStatus = ConnectionStatus.empty();
        builder.vpnState = HydraSdk.publicState(credentialsCallback.state);
        builder.sessionKey = sessionKey;

        callback.onSuccess(new SessionInfo(builder));
    }
}
