/*
 * Stand-in for the VPN SDK's tunnel transport, a native device that is not served here. It
 * "connects" to the first server of its credentials (CONNECTING_VPN, then CONNECTED), counts the
 * bytes it is given (tests give them with feed) and reports the totals, and stops on request. It
 * moves no packets.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.content.Context;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.network.diagnostic.DiagnosticCheck;
import app.remote.TransportFactory;
import app.remote.callback.CompletionCallback;
import app.remote.callback.TrafficListener;
import app.remote.callback.ParcelableCallback;
import app.remote.callback.StatusListener;
import app.remote.callback.VpnStateListener;
import app.task.Promise;
import app.vpn.ipc.VpnClientApi;
import app.vpn.ipc.VpnSetupHook;
import app.vpn.ipc.config.TransportConfig;

/**
 * One tunnel. Its config text is the backend's credentials answer (JSON: servers, protocol,
 * username, password).
 */
public class TunnelTransport implements VpnClientApi {

    /** Creates tunnels; SwitchableTransport finds it by class name. */
    public static class Factory implements TransportFactory {
        @NonNull
        @Override
        public VpnClientApi create(@NonNull TransportConfig config, @NonNull Context context,
                                   @NonNull VpnService vpnService) {
            return new TunnelTransport();
        }
    }

    /** The connected tunnels, for feed. */
    public static final List<TunnelTransport> connected = new CopyOnWriteArrayList<>();

    public final List<VpnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    public volatile VPNState state = VPNState.IDLE;
    public com.anchorfree.hydrasdk.api.response.Credentials server;
    public long bytesTx;
    public long bytesRx;
    public Bundle extras = new Bundle();

    /** Test hook: every connected tunnel counts bytes sent and received. */
    public static void feed(long tx, long rx) {
        for (TunnelTransport tunnel : connected) {
            tunnel.count(tx, rx);
        }
    }

    public synchronized void count(long tx, long rx) {
        bytesTx += tx;
        bytesRx += rx;
        for (TrafficListener listener : trafficListeners) {
            listener.onTraffic(bytesTx, bytesRx);
        }
    }

    @NonNull
    @Override
    public Promise<Void> connect(@NonNull com.anchorfree.hydrasdk.vpnservice.credentials.Credentials credentials,
                                 @NonNull Executor executor) {
        return connect(credentials, CompletionCallback.EMPTY, executor);
    }

    @NonNull
    @Override
    public Promise<Void> connect(@NonNull com.anchorfree.hydrasdk.vpnservice.credentials.Credentials credentials,
                                 @NonNull CompletionCallback hook, @NonNull Executor executor) {
        setState(VPNState.CONNECTING_VPN);
        server = new Gson().fromJson(credentials.config, com.anchorfree.hydrasdk.api.response.Credentials.class);
        if (server == null || server.getServers().isEmpty()) {
            VPNException error = new VPNException(-2, "No server to connect to");
            setState(VPNState.IDLE);
            hook.onError(error);
            return Promise.failed(error);
        }
        bytesTx = 0;
        bytesRx = 0;
        connected.add(this);
        setState(VPNState.CONNECTED);
        hook.complete();
        return Promise.of(null);
    }

    @NonNull
    @Override
    public Promise<Void> disconnect(@NonNull Executor executor) {
        connected.remove(this);
        setState(VPNState.IDLE);
        return Promise.of(null);
    }

    private void setState(VPNState newState) {
        state = newState;
        for (VpnStateListener listener : stateListeners) {
            listener.vpnStateChanged(newState);
        }
    }

    /** While connected: the server connected to, with the protocol. */
    @NonNull
    @Override
    public ConnectionStatus getConnectionStatus() {
        if (state != VPNState.CONNECTED) {
            return ConnectionStatus.empty();
        }
        List<ConnectionInfo> success = new ArrayList<>();
        success.add(new ConnectionInfo(server.getProtocol(), server.getServers().subList(0, 1)));
        return new ConnectionStatus(success, new ArrayList<>());
    }

    @Override
    public int getState() {
        return state.ordinal();
    }

    @Override
    public int getUid(@NonNull String packageName) {
        return -1;
    }

    @Override
    public void setExtras(@NonNull Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void scheduleRestart(int time, @NonNull Executor executor) {
    }

    @Override
    public void reset() {
        bytesTx = 0;
        bytesRx = 0;
    }

    @Override
    public void setVpnSetupHook(@NonNull VpnSetupHook vpnSetupHook) {
    }

    @NonNull
    @Override
    public List<DiagnosticCheck> getServers() {
        return Collections.emptyList();
    }

    @Override
    public void setAutoReconnect(boolean enable) {
    }

    @Override
    public void addTrafficListener(@NonNull TrafficListener listener) {
        trafficListeners.add(listener);
    }

    @Override
    public void removeTrafficListener(@NonNull TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    @Override
    public void addParcelableListener(@NonNull ParcelableCallback<Parcelable> listener) {
    }

    @Override
    public void removeParcelableListener(@NonNull ParcelableCallback<Parcelable> listener) {
    }

    @Override
    public void addVpnStateListener(@NonNull VpnStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeVpnStateListener(@NonNull VpnStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addStatusListener(@NonNull StatusListener listener) {
    }

    @Override
    public void removeStatusListener(@NonNull StatusListener listener) {
    }
}
