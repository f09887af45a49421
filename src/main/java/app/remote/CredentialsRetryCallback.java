/*
 * Runs after a re-login attempt during credential loading. On success it retries loadCreds after a
 * delay. On failure it passes the error to the source's failure handling. The retry counter lives
 * on the shared credentials source rather than in this callback, so it counts retries across every
 * instance built for that source.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraCredentialsSource;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.api.Authenticator;
import app.remote.api.data.RemoteConfig;
import app.remote.api.request.RetryScheduler;
import app.remote.callback.Callback;

import java.util.concurrent.TimeUnit;

public class CredentialsRetryCallback implements Callback<User> {

    public final HydraCredentialsSource credentialsSource;
    public final ClientInfo clientInfo;
    public final RemoteConfig request;
    public final RetryScheduler retryScheduler;
    public final Authenticator authenticator;
    public final SessionConfig config;
    public final Credentials credentials;
    public final VpnParams params;
    public final Callback callback;

    public CredentialsRetryCallback(
            HydraCredentialsSource credentialsSource,
            ClientInfo clientInfo,
            RemoteConfig request,
            RetryScheduler retryScheduler,
            Authenticator authenticator,
            SessionConfig config,
            Credentials credentials,
            VpnParams params,
            Callback callback) {
        this.credentialsSource = credentialsSource;
        this.clientInfo = clientInfo;
        this.request = request;
        this.retryScheduler = retryScheduler;
        this.authenticator = authenticator;
        this.config = config;
        this.credentials = credentials;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull User user) {
        // The counter is incremented before the delay is computed, so the first retry waits longer
        // than four seconds. For example, a count of 0 becomes 1 and the delay is (1+1)*4 = 8 s.
        // The next count of 2 gives 12 s. This callback never resets the count.
        credentialsSource.retryCount = credentialsSource.retryCount + 1;
        // The retry runs on the source's uiHandler with the same arguments this callback was built
        // with, including the same final callback.
        credentialsSource.uiHandler.postDelayed(() ->
                        credentialsSource.loadCreds(clientInfo, request, retryScheduler,
                                authenticator, config, credentials, params, callback),
                TimeUnit.SECONDS.toMillis((credentialsSource.retryCount +1) * 4)
        );
    }

    @Override
    public void onError(@NonNull HydraException e) {
        // The HydraException is passed along with the original load arguments, so the source can
        // decide the next step with full context.
        credentialsSource.handleFailure(clientInfo, request, retryScheduler,
                authenticator, e, credentials, params, config, callback);
    }
}
