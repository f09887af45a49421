/*
 * Stand-in for the VPN SDK's facade, HydraSdk (the SDK is not served here). It keeps the SDK's
 * listener lists and hands each event to the tree's own dispatchers (app.remote.VpnStateDispatch,
 * VpnErrorDispatch, TrafficStatsDispatch) on the main looper; the account and
 * connection operations hand on to the tree's own SDK code (HydraSessionManager, SessionManager,
 * VpnClient, which binds the VPN service). The SDK's jobs around its sessions are in SdkJobs.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkException;
import com.anchorfree.hydrasdk.vpnservice.TunnelTransport;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppPrefs;
import app.remote.CaptivePortalCallback;
import app.remote.SessionInfo;
import app.remote.HydraSessionManager;
import app.remote.SessionManager;
import app.remote.TelemetryTracker;
import app.network.diagnostic.DeviceInfo;
import app.remote.api.ConnectionHandler;
import app.vpn.api.CarrierVpnClient;
import app.remote.TrafficStatsDispatch;
import app.remote.VpnErrorDispatch;
import app.remote.VpnStateDispatch;
import app.remote.VpnStateHandler;
import app.remote.api.ApiClient;
import app.remote.api.HydraConfig;
import app.remote.api.data.RemoteConfig;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.callback.TrafficListener;
import app.remote.callback.ParcelableCallback;
import app.remote.callback.VpnStateListener;
import app.remote.logging.Logger;
import app.remote.prefs.PreferenceStore;
import app.vpn.client.VpnClient;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HydraSdk {

    public static final Logger logger = Logger.create(HydraSdk.class);

    /** Version of the backend API the SDK's requests are made for. */
    public static final int API_VERSION = 1;
    /** Retries of a failed backend request: attempts 0 to MAX_RETRIES are retried. */
    public static final int MAX_RETRIES = 2;
    /** Retry counts of the SDK's own checks, by check name. */
    public static final Map<String, Integer> retryCounts = new ConcurrentHashMap<>();

    /** Traffic listeners. */
    public static final List<TrafficListener> activeListeners = new CopyOnWriteArrayList<>();
    /** State and error listeners. */
    public static final List<VpnStateListener> registeredListeners = new CopyOnWriteArrayList<>();
    public static final List<ParcelableCallback> parcelableListeners = new CopyOnWriteArrayList<>();

    /** Client of the VPN service. */
    public static VpnClient vpnClient;

    /** Setting (an AppPrefs key) that holds the SDK backend's base URL. */
    public static final String PREF_BASE_URL = "PREF_SDK_BASE_URL";
    public static final String DEFAULT_BASE_URL = "https://api.vendor.example/";

    /** The connection side, built by connection(). */
    public static SessionManager sessionManager;

    /** The account side: its client is the tree's HydraSessionManager. */
    public static ApiManager apiManager;

    /** The initialised SDK; null until init. */
    public static HydraSdk core;
    public static Handler handler;

    @NonNull
    public final Context context;

    public HydraSdk(@NonNull Context context) {
        this.context = context;
    }

    /** Builds the SDK for an application; a new application (as in each test) gets a new SDK. */
    public static synchronized void init(@NonNull Context context) {
        if (core == null || core.context != context.getApplicationContext()) {
            core = new HydraSdk(context.getApplicationContext());
            handler = new Handler(Looper.getMainLooper());
            apiManager = new ApiManager(core.context);
            vpnClient = new VpnClient(core.context);
            sessionManager = null;
            if (jobs != null) {
                jobs.detach();
            }
            jobs = new SdkJobs(core.context);
            jobs.attach();
        }
    }

    /** The client that asks the user for the VPN permission. */
    @NonNull
    public VpnClient getVpnManager() {
        return vpnClient;
    }

    /** The connection side: the tree's SessionManager, built on first use. */
    @NonNull
    public static synchronized SessionManager connection() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(vpnClient, apiManager.getClient(),
                    PreferenceStore.getInstance(core.context), clientInfo(core.context),
                    AppPrefs.getDeviceId(core.context), sdkConfig());
        }
        return sessionManager;
    }

    /** Starts a session; the callback gets the session's servers, or the error, on the main thread. */
    public static void startVpn(@NonNull SessionConfig config, @NonNull Callback<ServerCredentials> callback) {
        ensureInitialized();
        jobs.start(config, callback);
    }

    /** Stops the session; the callback is told on the main thread. */
    public static void stopVpn(@NonNull String reason, @NonNull CompletionCallback callback) {
        ensureInitialized();
        vpnClient.disconnect(reason, new CompletionCallback() {
            @Override
            public void complete() {
                handler.post(callback::complete);
            }

            @Override
            public void onError(@NonNull HydraException e) {
                handler.post(() -> callback.onError(e));
            }
        });
    }

    /** The VPN service's state. */
    public static void requestVpnState(@NonNull Callback<VPNState> callback) {
        ensureInitialized();
        vpnClient.requestState(callback);
    }

    /** The session's state, credentials and connection status. */
    public static void getConnectionStatus(@NonNull Callback<SessionInfo> callback) {
        requestVpnState(new VpnStateHandler(callback));
    }

    /** Runs an SDK event's end on the main thread. */
    public static void postEvent(@NonNull CompletionCallback callback) {
        handler.post(callback::complete);
    }

    /**
     * The captive-portal check: GET "captive" on the SDK backend, which answers
     * {"code":200,"message":""}. An answer that is no such JSON (a login page in its place) counts
     * as its HTTP code and text. CaptivePortalCallback judges the answer and retries a failed
     * request; the callback is told on the main thread.
     */
    public static void checkCaptivePortal(@NonNull CompletionCallback callback) {
        ensureInitialized();
        CaptivePortalCallback check = new CaptivePortalCallback(callback);
        ApiClient provider = apiManager.getClient().apiProvider;
        provider.getClient().newCall(new Request.Builder().url(provider.url("captive").build()).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        handler.post(() -> check.onError(new NetworkException(e)));
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String text = response.body().string();
                        RemoteConfig answer;
                        try {
                            answer = new Gson().fromJson(text, RemoteConfig.class);
                        } catch (JsonParseException notJson) {
                            answer = null;
                        }
                        if (answer == null) {
                            answer = new RemoteConfig();
                            answer.code = response.code();
                            answer.message = text;
                        }
                        RemoteConfig result = answer;
                        handler.post(() -> check.onSuccess(new ApiRequest(), result));
                    }
                });
    }

    public static void ensureInitialized() {
        if (core == null) {
            throw new IllegalStateException("HydraSdk.init was not called");
        }
    }

    public static void addVpnStateListener(@NonNull VpnStateListener listener) {
        registeredListeners.add(listener);
    }

    public static void removeVpnStateListener(@NonNull VpnStateListener listener) {
        registeredListeners.remove(listener);
    }

    public static void addMessageListener(@NonNull TrafficListener listener) {
        activeListeners.add(listener);
    }

    public static void removeMessageListener(@NonNull TrafficListener listener) {
        activeListeners.remove(listener);
    }


    /** The state as the SDK's listeners see it. */
    public static VPNState publicState(VPNState state) {
        return state;
    }

    public static void notifyVpnState(@NonNull VPNState state) {
        handler.post(new VpnStateDispatch(core, state));
    }

    public static void notifyVpnError(@NonNull HydraException error) {
        handler.post(new VpnErrorDispatch(core, error));
    }

    public static void notifyTraffic(long bytesTx, long bytesRx) {
        handler.post(new TrafficStatsDispatch(core, bytesTx, bytesRx));
    }


    /** The SDK's own jobs around its sessions (bypass list, telemetry, analytics, node ping). */
    public static SdkJobs jobs;
    /** The device, once known; the client info is asked for it. */
    public static DeviceInfo deviceInfo;
    /** Brings the backend's client info up to date. */
    public static ConnectionHandler connectionHandler;

    public static void setDeviceInfo(@NonNull DeviceInfo info) {
        deviceInfo = info;
    }

    /** The SDK for a carrier; the app's own carrier is the only one. */
    @NonNull
    public static app.vpn.api.VpnClient forCarrier(@NonNull String carrier) {
        if (!carrier.equals(clientInfo(core.context).getCarrierId())) {
            throw new IllegalArgumentException("Unknown carrier " + carrier);
        }
        return new CarrierVpnClient(apiManager.getClient(), connection());
    }

    /** The carrier and backend the SDK works for: the app's package and the base URL setting. */
    @NonNull
    public static ClientInfo clientInfo(@NonNull Context context) {
        return new ClientInfo(context.getPackageName(), AppPrefs.getString(PREF_BASE_URL, DEFAULT_BASE_URL));
    }

    /** The SDK's settings: its version, no advertising id, and the one tunnel transport. */
    @NonNull
    public static HydraSDKConfig sdkConfig() {
        Map<String, String> factories = new HashMap<>();
        factories.put("hydra", TunnelTransport.Factory.class.getName());
        return new HydraSDKConfig("2.3.0", false, "", factories);
    }

    /**
     * Holds the account client, built on first use from the settings at that time.
     */
    public static class ApiManager {
        @NonNull
        public final Context context;
        private HydraSessionManager client;

        public ApiManager(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public synchronized HydraSessionManager getClient() {
            if (client == null) {
                ClientInfo info = clientInfo(context);
                TelemetryTracker telemetry = new TelemetryTracker(context, info, new HashMap<>(), info.getBaseUrl(), null, "", false);
                client = new HydraSessionManager(context, PreferenceStore.getInstance(context), info,
                        sdkConfig(),
                        telemetry,
                        null, new HydraConfig());
                jobs.telemetryReady(telemetry);
            }
            return client;
        }
    }
}
