package app.vpn.client;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.VpnPermissionCallback;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;


import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.vpn.ipc.RemoteCompletableCallback;
import app.vpn.ipc.RemoteTrafficListener;
import app.vpn.ipc.RemoteVpnStateListener;
import app.vpn.remote.VpnServiceConnection;

/**
 * The app side of the VPN service: it binds the service and forwards the SDK's requests to it.
 * Once bound it listens to the service's states, errors and traffic and hands them to the SDK's
 * listeners. Results of the service's operations arrive on the service's threads.
 */
public class VpnClient {

    @NonNull
    public final Context context;
    @NonNull
    public final VpnServiceConnection connection;
    /** Whether the session is to be started again once it ends. */
    public boolean pendingReconnect;

    /**
     * Made once per client, so every bind adds the same stubs.
     */
    public final RemoteVpnStateListener.Stub stateListener = new ClientStateListener();

    public final RemoteTrafficListener.Stub trafficListener = new ClientTrafficListener();

    public VpnClient(@NonNull Context context) {
        this.context = context;
        // Field initializers have run, so both listeners exist when AddListenersRequest reads
        // them.
        this.connection = new VpnServiceConnection(context, new AddListenersRequest(this));
    }

    @NonNull
    public VpnServiceConnection getService() {
        return connection;
    }

    /** Gets the service's current state. */
    public void requestState(@NonNull Callback<VPNState> callback) {
        // The state reaches callback's onSuccess; a failure to reach the service reaches its
        // onError.
        connection.execute(new GetStateCall(callback));
    }

    public void connect(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy,
                        @NonNull Bundle extras, @NonNull CompletionCallback callback) {
        connection.execute(new ConnectCall(location, reason, policy, extras, callback));
    }

    /** Stops the running session and starts it again with the new extras. */
    public void restart(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy,
                        @NonNull Bundle extras, @NonNull CompletionCallback callback) {
        // The connect starts only after the disconnect completes; a failed disconnect reaches
        // callback and nothing restarts.
        disconnect(reason, new RestartCallback(this, location, reason, policy, extras, callback));
    }

    /** Hands new extras (such as new rules) to the running session. */
    public void update(@NonNull String location, @NonNull String reason, @NonNull Bundle extras,
                       @NonNull CompletionCallback callback) {
        connection.execute(new UpdateCall(location, reason, extras, callback));
    }

    /**
     * Tells the callback when the running session ends: complete once the service is IDLE again,
     * or its error.
     */
    public void attach(@NonNull String sessionUrl, @NonNull CompletionCallback callback) {
        // The listener completes callback on the first IDLE state after it is added.
        connection.execute(new AttachCall(callback));
    }

    public void disconnect(@NonNull String reason, @NonNull CompletionCallback callback) {
        connection.execute(new DisconnectCall(reason, callback));
    }

    /** Asks the user for the VPN permission when the app does not have it yet. */
    public void requestPermission(@NonNull VpnPermissionCallback callback) {
        StartVPNServiceShadowActivity.request(context, callback);
    }

    /** A binder callback that ends a local one. */
    static RemoteCompletableCallback completion(CompletionCallback callback) {
        // The binder side completes or fails callback when the service answers.
        return new ServiceCompletionCallback(callback);
    }

    /** A service call whose failure to reach the service goes to the caller's callback. */
    abstract static class Call implements VpnServiceConnection.Request {
        final Object caller;

        Call(Object caller) {
            this.caller = caller;
        }

        @Override
        public void onError(@NonNull HydraException e) {
            // Every caller here is a Callback or a CompletionCallback; any other type throws
            // ClassCastException.
            if (caller instanceof Callback) {
                ((Callback<?>) caller).onError(e);
            } else {
                ((CompletionCallback) caller).onError(e);
            }
        }
    }
}
