/*
 * Stand-in for the VPN SDK's credentials source, the VPN service's side of a session start (not
 * served here). It asks the SDK backend's credentials endpoint through the tree's HydraApi and runs
 * the tree's credentials tasks: CredentialsRequestCallback and CredentialsFetchTask for an answer,
 * CredentialsLoadTask to try again after a network failure, CredentialsRetryCallback after a new
 * login when the backend refuses the token.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.common.AppPrefs;
import app.remote.AccessTokenStore;
import app.remote.CredentialsFetchTask;
import app.remote.CredentialsLoadTask;
import app.remote.CredentialsRequestCallback;
import app.remote.CredentialsRetryCallback;
import app.remote.CredentialsStorage;
import app.remote.api.ApiClient;
import app.remote.api.Authenticator;
import app.remote.api.LoginRequest;
import app.remote.api.RequestBuilder;
import app.remote.api.client.HydraApi;
import app.remote.api.data.RemoteConfig;
import app.remote.api.request.RetryScheduler;
import app.remote.callback.Callback;
import app.remote.prefs.PreferenceStore;
import app.task.TaskCompletionSource;

/**
 * Loads the credentials of one session start for a carrier. Failures are retried up to
 * HydraSdk.MAX_RETRIES times: a network failure after the scheduler's wait, a refused token after
 * a new login with the kept login type and token; other failures end the load.
 */
public class HydraCredentialsSource {

    @NonNull
    public final Context context;
    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final HydraApi api;
    @NonNull
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    @NonNull
    public final Executor executor = Executors.newSingleThreadExecutor();
    public int retryCount;

    /** Waits 2 s before the first retry, 4 s before the second, and so on. */
    @NonNull
    public final RetryScheduler retryScheduler = retry -> retry * 2000L;

    /** Logs in again through the SDK's account client with the kept login. */
    @NonNull
    public final Authenticator authenticator = callback -> {
        PreferenceStore store = PreferenceStore.getInstance(HydraCredentialsSource.this.context);
        HydraSdk.apiManager.getClient().fetchUser(new LoginRequest(store.getString("hydra_login_type", ""),
                store.getString("hydra_login_token", "")), callback);
    };

    public HydraCredentialsSource(@NonNull Context context, @NonNull ClientInfo clientInfo) {
        this.context = context.getApplicationContext();
        this.clientInfo = clientInfo;
        this.api = new HydraApi(new ApiClient(clientInfo.getBaseUrl(), HydraSdk.API_VERSION, false,
                new HashMap<>(), false, true), new RequestBuilder(), clientInfo,
                new AccessTokenStore(context, clientInfo.getCarrierId()),
                new CredentialsStorage(context, clientInfo.getCarrierId()),
                AppPrefs.getDeviceId(context), HydraSdk.sdkConfig().getSdkVersion(), false);
    }

    /** Loads the credentials for a session; the answer arrives on a background thread. */
    public void load(@NonNull SessionConfig config, @NonNull VpnParams params,
                     @NonNull Callback<CredentialsResponse> callback) {
        retryCount = 0;
        loadCreds(clientInfo, new RemoteConfig(), retryScheduler, authenticator, config, null, params, callback);
    }

    public void loadCreds(@NonNull ClientInfo clientInfo, @NonNull RemoteConfig request,
                          @NonNull RetryScheduler retryScheduler, @NonNull Authenticator authenticator,
                          @NonNull SessionConfig config, @Nullable Credentials credentials,
                          @NonNull VpnParams params, @NonNull Callback callback) {
        TaskCompletionSource<Credentials> answer = new TaskCompletionSource<>();
        api.requestCredentials(config.getVirtualLocation(), config.getReason(),
                new CredentialsRequestCallback(this, answer));
        answer.task.continueWith(task -> {
            if (task.getError() != null) {
                handleFailure(clientInfo, request, retryScheduler, authenticator,
                        AppPrefs.toHydraException(task.getError()), credentials, params, config, callback);
                return null;
            }
            TaskCompletionSource<CredentialsResponse> response = new TaskCompletionSource<>();
            response.task.continueWith(made -> {
                if (made.getError() != null) {
                    callback.onError(AppPrefs.toHydraException(made.getError()));
                } else {
                    callback.onSuccess(made.getResult());
                }
                return null;
            });
            executor.execute(new CredentialsFetchTask(this, clientInfo, request, config, task, params, response));
            return null;
        });
    }

    public void handleFailure(@NonNull ClientInfo clientInfo, @NonNull RemoteConfig request,
                              @NonNull RetryScheduler retryScheduler, @NonNull Authenticator authenticator,
                              @NonNull HydraException e, @Nullable Credentials credentials,
                              @NonNull VpnParams params, @NonNull SessionConfig config,
                              @NonNull Callback callback) {
        if (retryCount < HydraSdk.MAX_RETRIES) {
            if (e instanceof ApiHydraException && ((ApiHydraException) e).getCode() == 401
                    && !"USER_SUSPENDED".equals(((ApiHydraException) e).getContent())) {
                authenticator.authenticate(new CredentialsRetryCallback(this, clientInfo, request,
                        retryScheduler, authenticator, config, credentials, params, callback));
                return;
            }
            if (e instanceof NetworkRelatedException) {
                retryCount++;
                TaskCompletionSource<Object> wait = new TaskCompletionSource<>();
                uiHandler.postDelayed(() -> wait.trySetResult(null), retryScheduler.delayMillis(retryCount));
                wait.task.continueWith(new CredentialsLoadTask(this, clientInfo, request, retryScheduler,
                        authenticator, config, credentials, params, callback));
                return;
            }
        }
        callback.onError(e);
    }

    /** What the transport connects with: the backend's answer, as the config text and as kept. */
    @NonNull
    public CredentialsResponse getCredentialsResponse(@NonNull ClientInfo clientInfo,
                                                      @NonNull RemoteConfig request,
                                                      @NonNull SessionConfig config,
                                                      @NonNull Credentials credentials,
                                                      @NonNull VpnParams params) {
        String json = new Gson().toJson(credentials);
        return new CredentialsResponse(json, json);
    }
}
