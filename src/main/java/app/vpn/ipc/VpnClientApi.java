/*
 * Client-side contract for controlling a VPN connection and observing it. connect and disconnect
 * return a Promise and take the Executor that runs their work, and scheduleRestart also takes one.
 * Query methods return status, state, servers and a package's uid directly. Paired add and remove
 * methods manage traffic, parcelable, VPN state and status listeners.
 */
package app.vpn.ipc;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

import app.remote.callback.CompletionCallback;
import app.task.Promise;
import app.network.diagnostic.DiagnosticCheck;
import app.remote.callback.TrafficListener;
import app.remote.callback.ParcelableCallback;
import app.remote.callback.StatusListener;
import app.remote.callback.VpnStateListener;

import java.util.List;
import java.util.concurrent.Executor;

public interface VpnClientApi {

    @NonNull
    Promise<Void> connect(@NonNull Credentials credentials,
                          @NonNull Executor executor);

    /**
     * This overload also takes a hook completion callback, which is passed alongside the returned
     * promise.
     */
    @NonNull
    Promise<Void> connect(@NonNull Credentials credentials,
                          @NonNull CompletionCallback hookCompletionCallback,
                          @NonNull Executor executor);

    @NonNull
    Promise<Void> disconnect(@NonNull Executor executor);

    int getUid(@NonNull String packageName);

    void setExtras(@NonNull Bundle extras);

    /**
     * The restart time is a plain int, and its unit is defined by the implementation.
     */
    void scheduleRestart(int time, @NonNull Executor executor);

    @NonNull
    ConnectionStatus getConnectionStatus();

    /**
     * Returns state as an int, unlike the binder's getState, which returns a VPNState.
     */
    int getState();

    void reset();

    /**
     * The hook supplies the builder creation, configure and establish steps declared in
     * VpnSetupHook.
     */
    void setVpnSetupHook(@NonNull VpnSetupHook vpnSetupHook);

    @NonNull
    List<DiagnosticCheck> getServers();

    void setAutoReconnect(boolean enable);

    void addTrafficListener(@NonNull TrafficListener trafficListener);

    void removeTrafficListener(@NonNull TrafficListener trafficListener);

    /**
     * Parcelable listeners take the base Parcelable type, so one listener can receive any
     * parcelable payload.
     */
    void addParcelableListener(@NonNull ParcelableCallback<Parcelable> parcelableListener);

    void removeParcelableListener(@NonNull ParcelableCallback<Parcelable> parcelableListener);

    void addVpnStateListener(@NonNull VpnStateListener vpnStateListener);

    void removeVpnStateListener(@NonNull VpnStateListener vpnStateListener);

    void addStatusListener(@NonNull StatusListener statusListener);

    void removeStatusListener(@NonNull StatusListener statusListener);
}
