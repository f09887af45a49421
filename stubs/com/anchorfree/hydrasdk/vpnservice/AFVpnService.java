/*
 * Stand-in for the VPN SDK's VPN service (its service side is not served here). It keeps the
 * session's state, loads the session's credentials through HydraCredentialsSource, connects the
 * tree's SwitchableTransport (which creates the tunnel transport named in the session's extras),
 * and reports states, errors and traffic to the listeners bound through VpnServiceBinder. While
 * it runs it shows the SDK's state notification (VpnNotificationManager) and watches the network
 * (NetworkChangeReceiver: a lost network pauses the session, with the keep-alive service's
 * reconnect notification, until it is back) and the signal strength.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.HydraCredentialsSource;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.exceptions.WrongStateException;
import com.anchorfree.hydrasdk.reconnect.ReconnectSettings;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.common.AppPrefs;
import app.network.NetworkChangeReceiver;
import app.network.SignalMonitor;
import app.notification.VpnNotificationManager;
import app.remote.ReconnectNotificationHelper;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.callback.TrafficListener;
import app.remote.callback.VpnStateListener;
import app.task.Promise;
import app.task.TaskCompletionSource;
import app.transport.switchable.JsonPrefs;
import app.transport.switchable.SwitchableTransportFactory;
import app.vpn.ipc.ExecutingTrafficCallback;
import app.vpn.ipc.ExecutingVpnCallback;
import app.vpn.ipc.RemoteCompletableCallback;
import app.vpn.ipc.RemoteServerMessageListener;
import app.vpn.ipc.RemoteStatusListener;
import app.vpn.ipc.RemoteTrafficListener;
import app.vpn.ipc.RemoteVpnStateListener;
import app.vpn.ipc.RemoteConnectResultFunction;
import app.vpn.ipc.RemoteResetResultFunction;
import app.vpn.ipc.ServiceCallbackFunction;
import app.vpn.ipc.ServiceCompletionCallback;
import app.vpn.ipc.VpnClientApi;
import app.vpn.ipc.VpnServiceBinder;
import app.vpn.ipc.VpnServiceToggleCallback;
import app.vpn.ipc.config.TransportConfig;

/**
 * The VPN service. Every action runs on its one executor thread; a session goes IDLE →
 * CONNECTING_CREDENTIALS → CONNECTING_VPN → CONNECTED and back to IDLE when it is stopped or
 * fails.
 */
public class AFVpnService extends VpnService {

    @NonNull
    public final Executor executor = Executors.newSingleThreadExecutor();
    public VpnServiceBinder binder;
    public VpnClientApi transport;

    public volatile VPNState state = VPNState.IDLE;
    @Nullable
    public Credentials credentials;
    @Nullable
    public TaskCompletionSource<Void> pendingStart;
    public long bytesTx;
    public long bytesRx;

    /** Channel of the SDK's state notification. */
    public static final String NOTIFICATION_CHANNEL = "vpn_state";
    public VpnNotificationManager notifications;
    public ReconnectNotificationHelper reconnectNotification;
    public final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    public SignalMonitor signalMonitor;

    public final List<RemoteVpnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<RemoteTrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    /**
     * Receives the transport's states and errors, on the executor. The transport going IDLE is
     * the service's own doing (stop, pause), so the service sets IDLE itself.
     */
    public final VpnStateListener transportListener = new VpnStateListener() {
        @Override
        public void vpnStateChanged(@NonNull VPNState newState) {
            if (newState != VPNState.IDLE) {
                setState(newState);
            }
        }

        @Override
        public void vpnError(@NonNull HydraException e) {
            for (RemoteVpnStateListener listener : stateListeners) {
                try {
                    listener.vpnError(new ExceptionContainer(e));
                } catch (RemoteException dead) {
                    stateListeners.remove(listener);
                }
            }
            notifications.vpnError(e);
            stopTransport();
        }
    };

    /** Receives the transport's byte counts, on the executor. */
    public final TrafficListener trafficListener = new TrafficListener() {
        @Override
        public void onTraffic(long tx, long rx) {
            bytesTx = tx;
            bytesRx = rx;
            for (RemoteTrafficListener listener : trafficListeners) {
                try {
                    listener.onTrafficUpdate(tx, rx);
                } catch (RemoteException dead) {
                    trafficListeners.remove(listener);
                }
            }
        }
    };

    public final VpnStateListener executingTransportListener = new ExecutingVpnCallback(transportListener, executor);
    public final TrafficListener executingTrafficListener = new ExecutingTrafficCallback(trafficListener, executor);

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new VpnServiceBinder(this, executor);
        transport = new SwitchableTransportFactory().create(new TransportConfig(), this, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    NOTIFICATION_CHANNEL, AppPrefs.getAppName(this), NotificationManager.IMPORTANCE_LOW));
        }
        notifications = new VpnNotificationManager(this, new NotificationConfig(NOTIFICATION_CHANNEL));
        reconnectNotification = new ReconnectNotificationHelper(this, null);
        VpnServiceToggleCallback network = new VpnServiceToggleCallback(this);
        networkReceiver.startListening(this, code -> network.onToggle(code != -1));
        signalMonitor = new SignalMonitor(this);
        signalMonitor.startListening();
    }

    @Override
    public void onDestroy() {
        networkReceiver.stopListening(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Ends the outcome of a promise in a local callback. */
    public static void reportTo(@NonNull CompletionCallback callback, @NonNull Promise<?> promise) {
        if (promise.getError() != null) {
            callback.onError(AppPrefs.toHydraException(promise.getError()));
        } else {
            callback.complete();
        }
    }

    /** Ends the outcome of a promise in a binder callback. */
    public static void reportTo(@NonNull RemoteCompletableCallback callback, @NonNull Promise<?> promise) {
        try {
            if (promise.getError() != null) {
                callback.onError(new ExceptionContainer(AppPrefs.toHydraException(promise.getError())));
            } else {
                callback.onComplete();
            }
        } catch (RemoteException ignored) {
            // The caller is gone; nobody is left to tell.
        }
    }

    /** Gives target the outcome of source. */
    public static void transfer(@NonNull Promise target, @NonNull Promise source) {
        if (source.getError() != null) {
            target.tryCompleteExceptionally(source.getError());
        } else {
            target.tryComplete(source.getResult());
        }
    }

    /** Starts a session, or with "extra:update_rules" hands new extras to the running one. */
    public void connect(@NonNull String location, @NonNull String reason, @NonNull Bundle extras,
                        @NonNull RemoteCompletableCallback callback) {
        Promise<Void> done;
        if (extras.getBoolean("extra:update_rules") && state == VPNState.CONNECTED) {
            transport.setExtras(extras);
            done = Promise.of(null);
        } else {
            done = start(location, reason, new AppPolicy(new ArrayList<>()), extras);
        }
        done.continueWith(new RemoteConnectResultFunction(callback));
    }

    public void connect(@NonNull String location, @NonNull String reason, @NonNull AppPolicy policy,
                        @NonNull Bundle extras, @NonNull CompletionCallback callback) {
        start(location, reason, policy, extras).continueWith(new ServiceCallbackFunction(callback));
    }

    /**
     * Loads the credentials for the session in extras and connects the transport with them. The
     * promise ends when the transport has connected, or with the first failure.
     */
    @NonNull
    public Promise<Void> start(@NonNull String location, @NonNull String reason,
                               @NonNull AppPolicy policy, @NonNull Bundle extras) {
        if (state != VPNState.IDLE && state != VPNState.ERROR) {
            return Promise.failed(new WrongStateException("Wrong state to call start"));
        }
        TaskCompletionSource<Void> started = new TaskCompletionSource<>();
        pendingStart = started;
        setState(VPNState.CONNECTING_CREDENTIALS);
        JsonPrefs prefs = JsonPrefs.fromBundle(extras);
        SessionConfig config = JsonPrefs.getSessionConfig(extras);
        new HydraCredentialsSource(this, prefs.getClientInfo()).load(config, prefs.getParams(),
                new Callback<CredentialsResponse>() {
                    @Override
                    public void onSuccess(@NonNull CredentialsResponse response) {
                        executor.execute(() -> connectTransport(started, extras, response));
                    }

                    @Override
                    public void onError(@NonNull HydraException e) {
                        executor.execute(() -> fail(started, e));
                    }
                });
        return started.task;
    }

    private void connectTransport(TaskCompletionSource<Void> started, Bundle extras,
                                  CredentialsResponse response) {
        if (started != pendingStart) {
            return;
        }
        Bundle sessionExtras = new Bundle(extras);
        sessionExtras.putString("vpn_start_response", response.startResponse);
        Credentials session = new Credentials();
        session.config = response.config;
        session.extras = sessionExtras;
        credentials = session;
        setState(VPNState.CONNECTING_VPN);
        transport.setExtras(sessionExtras);
        transport.removeVpnStateListener(executingTransportListener);
        transport.removeTrafficListener(executingTrafficListener);
        transport.addVpnStateListener(executingTransportListener);
        transport.addTrafficListener(executingTrafficListener);
        transport.connect(session, new ServiceCompletionCallback(this, null), executor)
                .continueWith(task -> {
                    executor.execute(() -> {
                        if (task.getError() != null) {
                            fail(started, AppPrefs.toHydraException(task.getError()));
                        } else {
                            pendingStart = null;
                            started.trySetResult(null);
                        }
                    });
                    return null;
                });
    }

    private void fail(TaskCompletionSource<Void> started, HydraException e) {
        if (started == pendingStart) {
            pendingStart = null;
            credentials = null;
            setState(VPNState.IDLE);
        }
        started.setException(e);
    }

    /** Stops the session; a start still under way fails with error. */
    public void disconnect(@NonNull String reason, @NonNull CompletionCallback callback,
                           @NonNull VPNException error) {
        TaskCompletionSource<Void> starting = pendingStart;
        if (starting != null) {
            fail(starting, error);
        }
        if (state == VPNState.IDLE) {
            callback.complete();
            return;
        }
        setState(VPNState.DISCONNECTING);
        stopTransport().continueWith(new ServiceCallbackFunction(callback));
    }

    /** Stops the transport and ends the session: back to IDLE. */
    @NonNull
    public Promise<Void> stopTransport() {
        Promise<Void> stopped = state == VPNState.IDLE ? Promise.of(null) : transport.disconnect(executor);
        reconnectNotification.stopKeepAliveService();
        credentials = null;
        setState(VPNState.IDLE);
        return stopped;
    }

    public void pause() {
        if (state == VPNState.CONNECTED) {
            transport.disconnect(executor);
            setState(VPNState.PAUSED);
        }
    }

    public void resume() {
        if (state == VPNState.PAUSED && credentials != null) {
            setState(VPNState.CONNECTING_VPN);
            transport.connect(credentials, new ServiceCompletionCallback(this, null), executor);
        }
    }

    public void reset(@NonNull RemoteCompletableCallback callback) {
        stopTransport().continueWith(new RemoteResetResultFunction(callback));
    }

    public void stop() {
        stopTransport();
        stopSelf();
    }

    /**
     * The network came (true) or went (false): a connected session pauses, with the reconnect
     * notification, until it is back.
     */
    public void setNetworkAvailable(boolean available) {
        if (available) {
            reconnectNotification.stopKeepAliveService();
            resume();
        } else if (state == VPNState.CONNECTED) {
            reconnectNotification.startKeepAliveService();
            pause();
        }
    }

    @NonNull
    public ConnectionStatus getConnectionStatus() {
        return transport.getConnectionStatus();
    }

    @Nullable
    public Credentials getCredentials() {
        return credentials;
    }

    @NonNull
    public TrafficStats getTrafficStats() {
        return new TrafficStats(bytesTx, bytesRx);
    }

    @NonNull
    public VPNState getState() {
        return state;
    }

    /**
     * This method is empty in this stub, so the settings and action names are dropped and have no
     * effect on reconnecting; the SDK's service keeps them and uses them to reconnect after a lost
     * connection.
     */
    public void setReconnectSettings(@NonNull ReconnectSettings settings, @NonNull String reconnectAction,
                                     @NonNull String resultAction, @NonNull String informationReceiver) {
    }

    /** The user id of an installed app; -1 when it is not installed. */
    public int getAppUid(@NonNull String packageName) {
        try {
            return getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The user took the VPN permission away: the session ends with error -5. */
    @Override
    public void onRevoke() {
        executor.execute(() -> transportListener.vpnError(new VPNException(-5, "VPN permission revoked")));
    }

    public void addTrafficListener(@NonNull RemoteTrafficListener listener) {
        trafficListeners.add(listener);
    }

    public void removeTrafficListener(@NonNull RemoteTrafficListener listener) {
        trafficListeners.remove(listener);
    }

    /**
     * This method and its remove counterpart are empty in this stub, so a server message listener
     * is never stored and never called; the SDK's service registers it and passes server messages
     * to it.
     */
    public void addServerMessageListener(@NonNull RemoteServerMessageListener listener) {
    }

    public void removeServerMessageListener(@NonNull RemoteServerMessageListener listener) {
    }

    /**
     * This method and its remove counterpart are empty in this stub, so a status listener is never
     * stored and never called; the SDK's service registers it and reports connection status to it.
     */
    public void addStatusListener(@NonNull RemoteStatusListener listener) {
    }

    public void removeStatusListener(@NonNull RemoteStatusListener listener) {
    }

    public void addVpnStateListener(@NonNull RemoteVpnStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeVpnStateListener(@NonNull RemoteVpnStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Sets the state and tells every state listener. */
    public void setState(@NonNull VPNState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (RemoteVpnStateListener listener : stateListeners) {
            try {
                listener.vpnStateChanged(newState);
            } catch (RemoteException dead) {
                stateListeners.remove(listener);
            }
        }
        notifications.vpnStateChanged(newState);
    }
}
