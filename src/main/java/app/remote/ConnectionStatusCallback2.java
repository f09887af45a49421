package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;

import app.remote.callback.Callback;

/**
 * Last step of the status chain. It fills the shared builder and always answers the delegate
 * through onSuccess.
 */
public class ConnectionStatusCallback2 implements Callback {
    public final CredentialsCallback vpnService;
    public final ConnectionStatus2.Builder request;
    public final String sessionKey;

    public ConnectionStatusCallback2(CredentialsCallback service, ConnectionStatus2.Builder builder, String sessionKey) {
        this.vpnService = service;
        this.request = builder;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        ConnectionStatus connectionStatus = (ConnectionStatus) object;
        Callback callback = vpnService.handler.delegate;
        ConnectionStatus2.Builder builder = request;
        builder.setConnectionStatus(connectionStatus);
        // Uses the VPN state captured when the chain started; the state is not read again here.
        builder.setVpnState(HydraSdk.publicState(vpnService.state));
        builder.setSessionKey(sessionKey);


        callback.onSuccess(builder.build());
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        Callback callback = vpnService.handler.delegate;
        ConnectionStatus2.Builder builder = request;
        // On failure the status comes from ConnectionStatus.empty(), and a result is still delivered,
        // so callers never see this error.
        builder.connectionStatus = ConnectionStatus.empty();
        builder.vpnState = HydraSdk.publicState(vpnService.state);
        builder.sessionKey = sessionKey;

        callback.onSuccess(new ConnectionStatus2(builder));
    }
}
