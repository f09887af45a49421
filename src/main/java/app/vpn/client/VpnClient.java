package app.vpn.client;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;
import com.anchorfree.hydrasdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.VpnPermissionCallback;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;


import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.vpn.ipc.IVpnService;
import app.vpn.ipc.RemoteCompletableCallback;
import app.vpn.ipc.RemoteErrorCallback;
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

    public final RemoteVpnStateListener.Stub stateListener = new RemoteVpnStateListener.Stub() {
        @Override
        public void vpnStateChanged(VPNState state) {
            HydraSdk.notifyVpnState(state);
        }

        @Override
        public void vpnError(ExceptionContainer container) {
            HydraSdk.notifyVpnError(container.exception);
        }
    };

    public final RemoteTrafficListener.Stub trafficListener = new RemoteTrafficListener.Stub() {
        @Override
        public void onTrafficUpdate(long bytesTx, long bytesRx) {
            HydraSdk.notifyTraffic(bytesTx, bytesRx);
        }
    };

    public VpnClient(@NonNull Context context) {
        this.context = context;
        this.connection = new VpnServiceConnection(context, new VpnServiceConnection.Request() {
            @Override
            public void run(@NonNull IVpnService service) throws RemoteException {
                service.addVpnStateListener(stateListener);
                service.addTrafficListener(trafficListener);
            }

            @Override
            public void onError(@NonNull HydraException e) {
            }
        });
    }

    @NonNull
    public VpnServiceConnection getService() {
        return connection;
    }

    /** Gets the service's current state. */
    public void enqueue(@NonNull Callback<VPNState> callback) {
        connection.execute(new Call(callback) {
            @Override
            public void run(@NonNull IVpnService service) throws RemoteException {
                callback.onSuccess(service.getState());
            }
        });
    }

    public void connect(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy,
                        @NonNull Bundle extras, @NonNull CompletionCallback callback) {
        connection.execute(new Call(callback) {
            @Override
            public void run(@NonNull IVpnService service) throws RemoteException {
                service.connect(location, reason, policy, extras, completion(callback));
            }
        });
    }

    /** Stops the running session and starts it again with the new extras. */
    public void restart(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy,
                        @NonNull Bundle extras, @NonNull CompletionCallback callback) {
        disconnect(reason, new CompletionCallback() {
            @Override
            public void complete() {
                connect(location, reason, policy, extras, callback);
            }

            @Override
            public void onError(@NonNull HydraException e) {
                callback.onError(e);
            }
        });
    }

    /** Hands new extras (such as new rules) to the running session. */
    public void update(@NonNull String location, @NonNull String reason, @NonNull Bundle extras,
                       @NonNull CompletionCallback callback) {
        connection.execute(new Call(callback) {
            @Override
            public void run(@NonNull IVpnService service) throws RemoteException {
                service.connect(location, reason, extras, completion(callback));
            }
        });
    }

    /**
     * Tells the callback when the running session ends: complete once the service is IDLE again,
     * or its error.
     */
    public void attach(@NonNull String sessionUrl, @NonNull CompletionCallback callback) {
        connection.execute(new Call(callback) {
            @Override
            public void run(@NonNull IVpnService service) throws RemoteException {
                service.addVpnStateListener(new RemoteVpnStateListener.Stub() {
                    boolean done;

                    @Override
                    public void vpnStateChanged(VPNState state) throws RemoteException {
                        if (state == VPNState.IDLE && !done) {
                            done = true;
                            service.removeVpnStateListener(this);
                            callback.complete();
                        }
                    }

                    @Override
                    public void vpnError(ExceptionContainer container) throws RemoteException {
                        if (!done) {
                            done = true;
                            service.removeVpnStateListener(this);
                            callback.onError(container.exception);
                        }
                    }
                });
            }
        });
    }

    public void disconnect(@NonNull String reason, @NonNull CompletionCallback callback) {
        connection.execute(new Call(callback) {
            @Override
            public void run(@NonNull IVpnService service) throws RemoteException {
                service.disconnect(reason, new RemoteErrorCallback.Stub() {
                    @Override
                    public void onError(ExceptionContainer container) {
                        callback.onError(container.exception);
                    }

                    @Override
                    public void complete() {
                        callback.complete();
                    }
                });
            }
        });
    }

    /** Asks the user for the VPN permission when the app does not have it yet. */
    public void requestPermission(@NonNull VpnPermissionCallback callback) {
        StartVPNServiceShadowActivity.request(context, callback);
    }

    /** A binder callback that ends a local one. */
    static RemoteCompletableCallback completion(CompletionCallback callback) {
        return new RemoteCompletableCallback.RemoteCompletableCallbackStub() {
            @Override
            public void onError(ExceptionContainer container) {
                callback.onError(container.exception);
            }

            @Override
            public void onComplete() {
                callback.complete();
            }
        };
    }

    /** A service call whose failure to reach the service goes to the caller's callback. */
    abstract static class Call implements VpnServiceConnection.Request {
        final Object caller;

        Call(Object caller) {
            this.caller = caller;
        }

        @Override
        public void onError(@NonNull HydraException e) {
            if (caller instanceof Callback) {
                ((Callback<?>) caller).onError(e);
            } else {
                ((CompletionCallback) caller).onError(e);
            }
        }
    }
}
