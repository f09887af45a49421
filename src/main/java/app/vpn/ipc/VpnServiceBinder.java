/*
 * Service-side binder that implements the IVpnService stub by forwarding each call to the
 * AFVpnService. Connection commands and listener changes are submitted to the executor and return
 * at once, so their effects happen later and, with a serial executor, in the order they arrived.
 * Status, credentials, traffic, state, reconnect settings, socket protection and uid queries run
 * directly on the binder thread and return the service's value. Where the service takes a local
 * callback, remote callbacks are wrapped in CompletionCallback adapters before the work is queued.
 * onTransact intercepts LAST_CALL_TRANSACTION to trigger a revoke.
 */
package app.vpn.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.callback.CompletionCallback;

import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.reconnect.ReconnectSettings;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.TrafficStats;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

import java.util.concurrent.Executor;

public class VpnServiceBinder extends IVpnService.Stub {

    @NonNull
    public final AFVpnService service;
    @NonNull
    public final Executor executor;

    public VpnServiceBinder(@NonNull AFVpnService service, @NonNull Executor executor) {
        this.service = service;
        this.executor = executor;
    }

    @Override
    public void connect(@NonNull String location, @NonNull String reason,
                        @NonNull Bundle extras, @NonNull RemoteCompletableCallback callback) {
        // This overload passes the remote callback to the service unwrapped.
        executor.execute(() -> service.connect(location, reason, extras, callback));
    }

    @Override
    public void disconnect(@NonNull String reason, @Nullable RemoteErrorCallback remoteCallback) {
        // A missing remote callback becomes CompletionCallback.EMPTY, so the service always
        // receives a non-null callback. The adapter is built on the binder thread before the work
        // is queued.
        CompletionCallback callback = remoteCallback != null ? new RemoteErrorAdapter(VpnServiceBinder.this, remoteCallback) : CompletionCallback.EMPTY;
        // The same reason string goes to the service and is turned, through
        // VPNException.fromReason, into the exception passed with the disconnect.
        executor.execute(() -> service.disconnect(reason, callback, VPNException.fromReason(reason)));
    }

    @Override
    public void pause() {
        executor.execute(service::pause);
    }

    public void resume() {
        // Queued like pause, so the call returns before the service has resumed.
        executor.execute(service::resume);
    }

    @Override
    public void reset(@NonNull RemoteCompletableCallback remoteCallback) {
        // The remote callback is handed to the service unwrapped, as in the four-argument connect.
        executor.execute(() -> service.reset(remoteCallback));
    }

    public void stop() {
        executor.execute(service::stop);
    }

    @NonNull
    @Override
    public ConnectionStatus getConnectionStatus() {
        // Runs directly on the calling binder thread rather than on the executor, so it can
        // observe state from before queued commands have run.
        return service.getConnectionStatus();
    }

    @Nullable
    @Override
    public Credentials getCredentials() {
        return service.getCredentials();
    }

    @NonNull
    @Override
    public TrafficStats getTrafficStats() {
        return service.getTrafficStats();
    }

    @NonNull
    @Override
    public VPNState getState() {
        return service.getState();
    }

    @Override
    public void setReconnectSettings(@NonNull ReconnectSettings reconnectSettings,
                                     @NonNull String reconnectAction, @NonNull String resultAction,
                                     @NonNull String informationReceiver) {
        // Applied directly instead of through the executor, unlike the connection commands.
        service.setReconnectSettings(reconnectSettings, reconnectAction, resultAction, informationReceiver);
    }

    @Override
    public boolean protectSocket(int socket) {
        // Runs directly because the caller needs the boolean result at once.
        return service.protect(socket);
    }

    @Override
    public void connect(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy, @NonNull Bundle extras, @NonNull RemoteCompletableCallback callback) {
        // This AppPolicy overload wraps the remote callback in a RemoteCompletionAdapter, so the
        // service sees a local CompletionCallback. A RemoteException during reporting surfaces as
        // a RuntimeException wherever the adapter is invoked.
        CompletionCallback completionCallback = new RemoteCompletionAdapter(VpnServiceBinder.this, callback);
        executor.execute(() -> service.connect(location, reason, policy, extras, completionCallback));
    }

    @Override
    public void addTrafficListener(@NonNull RemoteTrafficListener remoteTrafficListener) {
        // Listener registration is queued like the commands, so it takes effect only when the
        // executor runs the task.
        executor.execute(() -> service.addTrafficListener(remoteTrafficListener));
    }

    @Override
    public void removeTrafficListener(@NonNull RemoteTrafficListener remoteTrafficListener) {
        executor.execute(() -> service.removeTrafficListener(remoteTrafficListener));
    }

    @Override
    public void addServerMessageListener(@NonNull RemoteServerMessageListener remoteServerMessageListener) {
        // Server message listeners are added and removed in the same queued way as the other
        // listener kinds.
        executor.execute(() -> service.addServerMessageListener(remoteServerMessageListener));
    }

    @Override
    public void removeServerMessageListener(@NonNull RemoteServerMessageListener remoteServerMessageListener) {
        executor.execute(() -> service.removeServerMessageListener(remoteServerMessageListener));
    }

    @Override
    public void addStatusListener(@NonNull RemoteStatusListener statusListener) {
        executor.execute(() -> service.addStatusListener(statusListener));
    }

    @Override
    public void removeStatusListener(@NonNull RemoteStatusListener statusListener) {
        executor.execute(() -> service.removeStatusListener(statusListener));
    }

    @Override
    public void addVpnStateListener(@NonNull RemoteVpnStateListener vpnStateListener) {
        executor.execute(() -> service.addVpnStateListener(vpnStateListener));
    }

    @Override
    public void removeVpnStateListener(@NonNull RemoteVpnStateListener vpnStateListener) {
        executor.execute(() -> service.removeVpnStateListener(vpnStateListener));
    }

    public int getAppUid(@NonNull String packageName) {
        // Runs directly like the other queries and returns the service's uid for the package.
        return service.getAppUid(packageName);
    }

    @Override
    public boolean onTransact(int code, @Nullable Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
        // the last call transaction code delivers a permission revoke to the service
        if (code == LAST_CALL_TRANSACTION) {
            service.onRevoke();
            // Returns true without reading data or writing a reply; every other code goes through
            // the stub's normal dispatch.
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }
}
