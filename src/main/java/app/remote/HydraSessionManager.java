/*
 * Implements the account API on top of HydraApi: login and logout, cached VPN credentials, and
 * fetching the country list with retries. A countries request gets a tag, resets the API client in
 * the background, then calls requestServers with a ServerRequestCallback. On failure that callback
 * calls handleRetry, which either logs in again with the stored login, schedules a delayed retry,
 * or posts the error. The helper classes reach this manager's state through the static accessors.
 * Shared state is the per-tag retryCounts map, plus the login token and type that loginAsync
 * writes to storage and handleRetry reads back.
 */
package app.remote;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.HydraSDKConfig;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.RemoteConfigProvider;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;

import app.common.AppPrefs;
import app.remote.api.ApiClient;
import app.remote.api.HydraConfig;
import app.remote.api.LoginRequest;
import app.remote.api.RequestBuilder;
import app.remote.api.client.HydraApi;
import app.remote.api.client.RequestParams;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.prefs.PreferenceStore;
import app.task.Promise;
import app.remote.logging.Logger;
import app.vpn.api.AccountApi;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class HydraSessionManager implements AccountApi {

    @NonNull
    public final TelemetryTracker telemetryTracker;
    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final RemoteConfigProvider remoteConfig;
    @NonNull
    public static final Logger logger = HydraSdk.logger;
    @NonNull
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    @NonNull
    public final ApiClient apiProvider;

    @NonNull
    public final HydraConfig hydraConfig;
    @NonNull
    public final HashMap<String, Integer> retryCounts = new HashMap<>();
    @NonNull
    public Context appContext;
    @NonNull
    public PreferenceStore storage;
    @NonNull
    public HydraApi api;


    public final AccessTokenStore tokenRepository;
    public final CredentialsStorage credentialsStorage;

    public HydraSessionManager(@NonNull Context context,
                        @NonNull PreferenceStore storage,
                        @NonNull ClientInfo clientInfo,
                        @NonNull HydraSDKConfig sdkConfig,
                        @NonNull TelemetryTracker telemetryTracker,
                        @NonNull ApiClient apiClient,
                        @NonNull HydraConfig hydraConfig) {
        this.storage = storage;
        // Keeps the application-wide context rather than whatever context the caller passed.
        this.appContext = context.getApplicationContext();
        this.telemetryTracker = telemetryTracker;
        this.clientInfo = clientInfo;
        this.hydraConfig = hydraConfig;

        this.credentialsStorage = new CredentialsStorage(context, clientInfo.getCarrierId());
        this.tokenRepository = new AccessTokenStore(context, clientInfo.getCarrierId());

        if (clientInfo == null) {
            throw new IllegalStateException("Client info required");
        }
        if (tokenRepository == null) {
            throw new IllegalStateException("Token repository is required");
        }
        if (credentialsStorage == null) {
            throw new IllegalStateException("Token repository is required");
        }

        // Without a given client, builds a default one against the client's base URL and the SDK
        // API version.
        ApiClient provider = apiClient == null
                ? new ApiClient(clientInfo.getBaseUrl(),
                        HydraSdk.API_VERSION,
                        false,
                        new HashMap<>(),
                        false,
                        false)
                : apiClient;

        api = new HydraApi(provider,
                new RequestBuilder(),
                clientInfo,
                tokenRepository,
                credentialsStorage,
                AppPrefs.getDeviceId(context),
                sdkConfig.getSdkVersion(),
                sdkConfig.isIdfaEnabled());

        remoteConfig = new RemoteConfigProvider(context, api, clientInfo.getCarrierId());

        remoteConfig.a(RemoteConfigProvider.a);

        // Holds the provider the API uses: the given one, or the default built above.
        apiProvider = provider;
    }

    /**
     * These static accessors let the callback and task classes in this package reach the manager's
     * fields and helpers.
     */
    public static ClientInfo getClientInfo(HydraSessionManager manager) {
        return manager.clientInfo;
    }

    public static RemoteConfigProvider getRemoteConfig(HydraSessionManager manager) {
        return manager.remoteConfig;
    }

    public static TelemetryTracker getTelemetryTracker(HydraSessionManager manager) {
        return manager.telemetryTracker;
    }

    public static PreferenceStore getStorage(HydraSessionManager manager) {
        return manager.storage;
    }

    public static Handler getHandler(HydraSessionManager manager) {
        return manager.mainHandler;
    }

    public static HashMap getRetryCounts(HydraSessionManager manager) {
        return manager.retryCounts;
    }

    public static Bundle bundleFor(HydraSessionManager manager, ClientInfo info) {
        return manager.createClientBundle(info);
    }

    @Nullable
    @Override
    public Credentials getCredentials() {
        // Returns whatever credentials the API has cached, which is null when none are stored.
        return api.getCachedCredentials();
    }

    @Override
    public boolean isAuthorized() {
        // A session counts as authorized exactly when a non-empty access token is stored.
        return !TextUtils.isEmpty(api.tokenRepository.getAccessToken());
    }

    @Override
    public void fetchUser(@NonNull final LoginRequest loginCredentials,
                          @NonNull final Callback<User> callback) {

        // Whichever branch below runs, loginCompletion is completed after it: either once logout
        // answers, or right away.
        LoginCompletion loginCompletion = new LoginCompletion(this, loginCredentials, callback);
        logger.log("Called logout for carrier " + clientInfo.getCarrierId());
        if (!TextUtils.isEmpty(api.tokenRepository.getAccessToken())) {
            api.logout(new LogoutCallback(this, loginCompletion));
        } else {
            // no active session: drop the stored login data and continue directly
            PreferenceStore.PreferenceEditor edit = storage.edit();
            // Drops the saved login so that a later 401 in handleRetry has no login type to
            // re-login with.
            edit.removals.add("hydra_login_token");
            edit.removals.add("hydra_login_type");
            edit.apply();
            loginCompletion.complete();
        }
    }

    public final Promise<Object> clearSession() {
        // Resets the API client on a background thread. The promise's result is always null; only
        // its completion matters to callers.
        return Promise.callInBackground(() -> {
            apiProvider.reset();
            return null;
        });
    }

    @NonNull
    public final Bundle createClientBundle(@NonNull final ClientInfo clientInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("hydra_carrier", clientInfo.getCarrierId());
        bundle.putString("hydra_base_url", clientInfo.getBaseUrl());
        return bundle;
    }

    public static void loginAsync(HydraSessionManager manager, String tag, LoginRequest credentials, Callback<User> callback) {
        manager.clearSession().continueWith(task -> {
            PreferenceStore.PreferenceEditor edit = manager.storage.edit();
            // Saves the login token and type before logging in, so handleRetry can replay this
            // login after a 401.
            edit.strings.put("hydra_login_token", credentials.token);
            edit.strings.put("hydra_login_type", credentials.type);
            edit.apply();
            manager.api.login(credentials, manager.appContext, manager.hydraConfig, new LoginApiCallback(manager, tag, callback, credentials));
            return null;
        });
    }

    public static void fetchCountriesFor(HydraSessionManager hydraSessionManager, String tag, RequestParams requestParams, Callback callback) {
        hydraSessionManager.fetchCountriesWithTag(tag, requestParams, callback);
    }

    @Override
    public void fetchCountries(RequestParams requestParams,
                               @NonNull Callback<List<Country>> callback) {
        // A fresh random tag per call gives each countries request its own retry count in
        // retryCounts.
        fetchCountriesWithTag("countries_" + UUID.randomUUID().toString(), requestParams, callback);
    }

    public final void fetchCountriesWithTag(@NonNull String tag,
                          RequestParams requestParams,
                          @NonNull Callback<List<Country>> callback) {
        // Resets the client in the background first. The server request is issued only in the
        // continuation that follows.
        Promise.callInBackground(() -> {
            apiProvider.reset();
            return null;
        })
                .continueWith(task -> {
                    // Retries reuse this same tag, so the attempt count for it keeps growing
                    // across calls until success or the limit.
                    api.requestServers(requestParams, new ServerRequestCallback(this, tag, callback, requestParams));
                    return null;
                });
    }

    @NonNull
    @Override
    public ServerCredentials getServerCredentials() {
        Credentials credentials = api.getCachedCredentials();
        if (credentials == null) {
            // Never returns null: with no cached credentials it yields an empty server list and
            // empty protocol, username and password.
            return new ServerCredentials(new LinkedList<>(), "", "", "");
        }
        return new ServerCredentials(credentials.getServers(),
                credentials.getProtocol(),
                credentials.getUsername(),
                credentials.getPassword());
    }

    public static void handleRetry(HydraSessionManager hydraSessionManager, String tag, HydraException error, CompletionCallback callback) {
        // A tag seen for the first time starts at zero attempts.
        Integer retryCount = hydraSessionManager.retryCounts.get(tag);
        if (retryCount == null) {
            retryCount = 0;
        }
        // Allows HydraSdk.MAX_RETRIES + 1 attempts, since counts 0 through it all retry.
        if (retryCount <= HydraSdk.MAX_RETRIES) {
            hydraSessionManager.retryCounts.put(tag, retryCount + 1);
            // Only a 401 API error counts as unauthorized, and not when its content is
            // USER_SUSPENDED.
            boolean unauthorized = (error instanceof ApiHydraException) && !"USER_SUSPENDED".equals(((ApiHydraException) error).getContent()) && ((ApiHydraException) error).getCode() == 401;

            if (unauthorized) {
                String token = hydraSessionManager.storage.getString("hydra_login_token", "");
                String type = hydraSessionManager.storage.getString("hydra_login_type", "");
                // With no stored login type, no re-login is possible and control falls through to
                // posting the error.
                if (!TextUtils.isEmpty(type)) {
                    hydraSessionManager.fetchUser(new LoginRequest(type, token), new LoginCallback(hydraSessionManager, callback));
                    return;
                }
            } else if (error instanceof NetworkRelatedException) {
                // The delay grows linearly: count 0 waits 2 s (2000 ms), count 1 waits 4 s, count
                // 2 waits 6 s.
                int delay = (retryCount + 1) * 2;
                logger.log("Retry with tag %s with delay %d seconds", tag, delay);
                hydraSessionManager.mainHandler.postDelayed(new DelayedRetryTask(hydraSessionManager, callback), TimeUnit.SECONDS.toMillis((long) delay));
                return;
            }
        } else {
            // Clears the exhausted count so a later request with the same tag starts from zero.
            hydraSessionManager.retryCounts.remove(tag);
        }

        // Reached when attempts are exhausted, when the error is neither unauthorized nor
        // network-related, or when an unauthorized error has no stored login type.
        hydraSessionManager.mainHandler.post(new RetryErrorTask(hydraSessionManager, callback, error));
    }
}
