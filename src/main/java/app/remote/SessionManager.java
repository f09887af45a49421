/*
 * Coordinates VPN sessions on top of a VPN client and an account API. A connect first builds
 * merged preferences and requests the current state. Start and state callbacks, which receive this
 * manager, can then call connectInternal to open the tunnel. Errors from a session go through
 * handleSessionError: an expired login can trigger a re-login using the stored login type and
 * token, and other errors are posted to the main thread. Callbacks reach shared state through the
 * public mainHandler, executor, client and preference fields.
 */
package app.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSDKConfig;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.InternalException;
import com.anchorfree.hydrasdk.exceptions.RequestException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.api.LoginRequest;
import app.transport.switchable.JsonPrefs;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.logging.Logger;
import app.remote.prefs.PreferenceStore;
import app.vpn.api.AccountApi;
import app.vpn.api.ConnectionApi;
import app.vpn.client.VpnClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SessionManager implements ConnectionApi {

    public static final Logger log = HydraSdk.logger;
    /**
     * Bound to the main looper, so every callback result posted here reaches the caller on the UI
     * thread.
     */
    @NonNull public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so tasks submitted to it run one at a time in submission order.
     */
    @NonNull public final ExecutorService executor = Executors.newSingleThreadExecutor();
    @NonNull public VpnClient vpnClient;
    @NonNull public AccountApi accountApi;
    @NonNull public PreferenceStore preferences;
    @NonNull public ClientInfo clientInfo;
    public final String clientId;
    public HydraSDKConfig sdkConfig;

    public SessionManager(@NonNull VpnClient vpnClient,
                          @NonNull AccountApi accountApi,
                          @NonNull PreferenceStore preferences,
                          @NonNull ClientInfo clientInfo,
                          String clientId,
                          HydraSDKConfig sdkConfig) {
        this.vpnClient = vpnClient;
        this.accountApi = accountApi;
        this.preferences = preferences;
        this.clientInfo = clientInfo;
        this.clientId = clientId;
        this.sdkConfig = sdkConfig;
    }

    @Override
    public void connect(@NonNull SessionConfig config, @NonNull VpnParams params, @NonNull Callback<ServerCredentials> callback) {
        log.info("StartVPN: params: %s\n session: %s", params, config.toString());

        HydraSdk.ensureInitialized();

        // Credentials are null here, unlike in attachListener, which reads them from the account
        // API.
        Bundle mergedPrefs = JsonPrefs.build(params, config, null,
                clientInfo, clientId,
                sdkConfig.getPatcher(),
                sdkConfig.getTransportFactories());

        // The transport name is stored separately from the prefs built by JsonPrefs, under its own
        // key.
        mergedPrefs.putString("transport:extra:mode", config.getTransport());

        // The connection does not start here. The current state is requested first, and
        // StartVpnCallback receives everything connectInternal needs.
        vpnClient.requestState(new StartVpnCallback(this, callback, mergedPrefs, config, params));
    }

    public final void connectInternal(@NonNull Bundle mergedPrefs,
                                      @NonNull VpnParams params, @NonNull SessionConfig config,
                                      @NonNull Callback<ServerCredentials> callback) {
        HydraSdk.ensureInitialized();
        // Passes the config's location, reason and app policy with the merged prefs.
        // SessionStartCallback keeps the same config, params and prefs so a failure can be handled
        // with full context.
        vpnClient.connect(config.getVirtualLocation(), config.getReason(), config.getAppPolicy(), mergedPrefs,
                new SessionStartCallback(this, callback, config, params, mergedPrefs));
    }

    @Override
    public void fetchSessionInfo(@NonNull SessionConfig config, @NonNull Callback<Bundle> callback) {
        vpnClient.requestState(new RestartVpnListener(this, config, callback));
    }

    @Override
    public void attachListenerByUrl(@NonNull final String url, @NonNull final CompletionCallback completionCallback) {
        ExecutorCallback executorCallback = new ExecutorCallback(this, completionCallback);
        vpnClient.pendingReconnect = false;
        vpnClient.attach(url, executorCallback);
    }

    /**
     * Decides how a session error reaches the caller. One example is ApiHydraException with code
     * 401, content other than USER_SUSPENDED, and a stored non-empty login type: a re-login
     * starts, and ConnectCompletion holds the original error. A 401 with no stored type, a
     * USER_SUSPENDED result, or any other code is posted as CallbackErrorTask. An
     * InternalException caused by a RequestException whose result is TRAFFIC_EXCEED is reported as
     * VPNException 191 carrying that result. Every other error is posted unchanged as
     * CallbackErrorRunnable.
     */
    public final void handleSessionError(@NonNull HydraException e,
                                         @NonNull SessionConfig config,
                                         @NonNull VpnParams params,
                                         @NonNull Bundle mergedPrefs,
                                         @NonNull Callback<ServerCredentials> finalHydraCallback) {
        if (e instanceof ApiHydraException) {
            ApiHydraException exception = (ApiHydraException) e;
            ConnectCompletion completionCallback = new ConnectCompletion(this, config, params, finalHydraCallback, e);

            boolean reloginStarted = false;
            if (!"USER_SUSPENDED".equals(exception.getContent())
                    && exception.getCode() == 401) {
                // The token defaults to an empty string, and only the type decides whether a
                // re-login is tried.
                String token = preferences.getString("hydra_login_token", "");
                String type = preferences.getString("hydra_login_type", "");

                if (!TextUtils.isEmpty(type)) {
                    // AuthCallback posts the login outcome to the main thread, where
                    // ConnectCompletion continues with the config, params and final callback
                    // captured above.
                    accountApi.fetchUser(new LoginRequest(type, token), new AuthCallback(this, completionCallback));
                    reloginStarted = true;
                }
            }
            // This makes sure an API error is always reported when no re-login was started, so the
            // caller is never left without an answer.
            if (!reloginStarted) {
                mainHandler.post(new CallbackErrorTask(this, finalHydraCallback, e));
            }
        } else if (e instanceof InternalException) {
            if (e.getCause() instanceof RequestException) {
                RequestException requestException = (RequestException) e.getCause();
                if ("TRAFFIC_EXCEED".equals(requestException.getResult())) {
                    VPNException exception = new VPNException(191,
                            requestException.getResult());
                    config.getReason();
                    config.getVirtualLocation();
                    mainHandler.post(new CallbackErrorRunnable(this, finalHydraCallback, exception));
                } else {
                    config.getReason();
                    config.getVirtualLocation();
                    mainHandler.post(new CallbackErrorRunnable(this, finalHydraCallback, e));
                }
            } else {
                config.getReason();
                config.getVirtualLocation();
                mainHandler.post(new CallbackErrorRunnable(this, finalHydraCallback, e));
            }
        } else {
            config.getReason();
            config.getVirtualLocation();
            mainHandler.post(new CallbackErrorRunnable(this, finalHydraCallback, e));
        }
    }

    @Override
    public void attachListener(@NonNull SessionConfig config, @NonNull CompletionCallback completionCallback) {
        // Uses the account's current credentials and default VPN params. The update_rules flag
        // makes the client update the live session in place rather than reconnect.
        Credentials creds = accountApi.getCredentials();
        Bundle mergedPrefs = JsonPrefs.build(VpnParams.newBuilder().build(), config, creds,
                clientInfo, clientId,
                sdkConfig.getPatcher(),
                sdkConfig.getTransportFactories());

        mergedPrefs.putBoolean("extra:update_rules", true);

        vpnClient.update(config.getVirtualLocation(), config.getReason(), mergedPrefs, completionCallback);
    }
}
