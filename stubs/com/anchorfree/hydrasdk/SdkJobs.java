/*
 * Stand-in for the part of the VPN SDK's facade that runs the SDK's own jobs around its sessions
 * (the SDK is not served here). Each job is the tree's own code: the bypass-list updater
 * (app.remote.BplUpdater) with the carrier's remote config, loaded before each start; telemetry
 * (app.remote.TelemetryTracker, with VpnStateTracker keeping a connection's servers and reporting
 * each start through publish); the connection analytics events (app.analytics.event); the client
 * info (ClientInfoTask) and the node ping (app.remote.NodePingTask) once connected.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.event.Analytics;
import app.analytics.event.ConnectionEndEvent;
import app.analytics.event.ConnectionStartEvent;
import app.common.AppPrefs;
import app.network.diagnostic.DeviceInfo;
import app.remote.BplUpdater;
import app.remote.ClientInfoCallback;
import app.remote.ConnectResultMap;
import app.remote.ExceptionResultMap;
import app.remote.HydraSessionManager;
import app.remote.NodePingTask;
import app.remote.PingManager;
import app.remote.PreferenceStoreAdapter;
import app.remote.SdkInitCallback;
import app.remote.TelemetryTracker;
import app.remote.VpnController;
import app.remote.VpnStateTracker;
import app.remote.api.ApiCompletionCallback;
import app.remote.api.ConnectionHandler;
import app.remote.api.response.ClientInfoSource;
import app.remote.api.response.ClientInfoTask;
import app.remote.callback.Callback;
import app.remote.callback.TrafficListener;
import app.remote.callback.VpnStateListener;
import app.remote.prefs.PreferenceStore;
import app.transport.switchable.JsonPrefs;

/**
 * The SDK's jobs for one application. Times and traffic are those of the current session.
 */
public class SdkJobs implements VpnStateListener, TrafficListener, VpnController, ConnectionHandler {

    @NonNull
    public final Context context;
    @NonNull
    public final PreferenceStore store;
    @NonNull
    public final String carrier;
    public final BplUpdater bplUpdater = new BplUpdater();
    /** Runs the node pings. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The account client's telemetry, once the client is built. */
    @Nullable
    public volatile TelemetryTracker telemetry;
    @Nullable
    public VpnStateTracker stateTracker;
    @NonNull
    public volatile SessionConfig startConfig = SessionConfig.empty();
    public volatile long startedAt;
    /** When the session connected; 0 while it is not connected. */
    public volatile long connectedAt;
    public volatile long bytesTx;
    public volatile long bytesRx;

    public SdkJobs(@NonNull Context context) {
        this.context = context;
        this.store = PreferenceStore.getInstance(context);
        this.carrier = HydraSdk.clientInfo(context).getCarrierId();
        // The updater's remote config comes with each start (configure); its store and carrier
        // are known now, for the rules of a start.
        bplUpdater.settings = store;
        bplUpdater.carrier = carrier;
    }

    /** Listens to the SDK's states and traffic, and tells the SDK about the device. */
    public void attach() {
        HydraSdk.addVpnStateListener(this);
        HydraSdk.addVpnStateListener(bplUpdater);
        HydraSdk.addMessageListener(this);
        HydraSdk.connectionHandler = this;
        new SdkInitCallback().onSuccess(new DeviceInfo(context));
    }

    /** Stops listening: the application is gone. */
    public void detach() {
        HydraSdk.registeredListeners.remove(this);
        HydraSdk.registeredListeners.remove(bplUpdater);
        HydraSdk.registeredListeners.remove(stateTracker);
        HydraSdk.activeListeners.remove(this);
        executor.shutdown();
    }

    /** The account client's telemetry is built: analytics events and connection reports go to it. */
    public void telemetryReady(@NonNull TelemetryTracker tracker) {
        telemetry = tracker;
        Analytics.INSTANCE.listener = tracker;
        stateTracker = new VpnStateTracker(context, tracker, this, this);
        HydraSdk.addVpnStateListener(stateTracker);
    }

    /**
     * Starts a session: keeps its config as the start config, loads the carrier's remote config
     * for the bypass-list updater, then connects with the bypass list's rules. A failed start is
     * reported to telemetry.
     */
    public void start(@NonNull SessionConfig config, @NonNull Callback<ServerCredentials> callback) {
        startConfig = config;
        startedAt = System.currentTimeMillis();
        PreferenceStore.PreferenceEditor editor = store.edit();
        editor.strings.put("pref:remote:file:start", JsonPrefs.getJson().toJson(config));
        editor.apply();
        HydraSessionManager account = HydraSdk.apiManager.getClient();
        HydraSessionManager.getRemoteConfig(account).load().continueWith(task -> HydraSdk.handler.post(() -> {
            bplUpdater.configure(store, carrier, task.getResult());
            HydraSdk.connection().connect(bplUpdater.patchRules(config), VpnParams.newBuilder().build(),
                    new Callback<ServerCredentials>() {
                        @Override
                        public void onSuccess(@NonNull ServerCredentials credentials) {
                            callback.onSuccess(credentials);
                        }

                        @Override
                        public void onError(@NonNull HydraException e) {
                            publish(config.getVirtualLocation(), config.getReason(), e);
                            callback.onError(e);
                        }
                    });
        }));
    }

    /**
     * A connected session pings its node (once the account client, which knows the session's
     * credentials, is built); a session ending (IDLE after CONNECTED) sends its end
     * event with how long it was connected and its traffic.
     */
    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        if (state == VPNState.CONNECTED && connectedAt == 0) {
            connectedAt = System.currentTimeMillis();
            bytesTx = 0;
            bytesRx = 0;
            if (telemetry != null) {
                Credentials credentials = HydraSdk.apiManager.getClient().getCredentials();
                executor.execute(() -> pingNode(credentials));
            }
        } else if (state == VPNState.IDLE && connectedAt != 0) {
            ConnectionEndEvent event = new ConnectionEndEvent();
            event.duration = System.currentTimeMillis() - connectedAt;
            event.bytesIn = bytesRx;
            event.bytesOut = bytesTx;
            connectedAt = 0;
            Analytics.INSTANCE.send(event);
        }
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
    }

    /** The session's byte counts so far. */
    @Override
    public void onTraffic(long tx, long rx) {
        bytesTx = tx;
        bytesRx = rx;
    }

    /**
     * Pings the session's server (the first of its credentials) and reports it to telemetry,
     * unless the application is gone meanwhile.
     */
    public void pingNode(@Nullable Credentials credentials) {
        if (HydraSdk.jobs != this) {
            return;
        }
        PingManager manager = new PingManager(store, (event, params, category) -> {
            TelemetryTracker tracker = telemetry;
            if (tracker != null) {
                tracker.onEvent(event, params);
            }
        });
        new NodePingTask(manager, AppPrefs.getServerIp(credentials), new ApiCompletionCallback() {
            @Override
            public void complete() {
                HydraSdk.logger.debug("node ping reported");
            }

            @Override
            public void onError(@NonNull ApiException e) {
                HydraSdk.logger.error(e);
            }
        }, credentials, startConfig.getVirtualLocation()).run();
    }

    /**
     * Reports a start to telemetry as its start event: how long it took, its location and reason,
     * and error code 0, or the error's code and details.
     */
    @Override
    public void publish(@NonNull String location, @NonNull String reason, @Nullable Exception error) {
        TelemetryTracker tracker = telemetry;
        if (tracker == null) {
            return;
        }
        ConnectionStartEvent event = new ConnectionStartEvent();
        event.setDuration(System.currentTimeMillis() - startedAt);
        Bundle extras = event.toBundle();
        extras.putString("virtual_location", location);
        extras.putString("reason", reason);
        tracker.dispatch(event.name, error == null ? new ConnectResultMap(tracker, extras)
                : new ExceptionResultMap(tracker, error, extras));
    }

    /** Asks the backend for the client info again (the client's address changes with the VPN). */
    @Override
    public void update() {
        TelemetryTracker tracker = telemetry;
        if (tracker != null) {
            new Thread(new ClientInfoTask(new ClientInfoSource(context, new PreferenceStoreAdapter(store)), false,
                    new ClientInfoCallback(tracker, HydraSdk.clientInfo(context)))).start();
        }
    }
}
