/*
 * A task continuation that starts a credentials load with arguments captured at construction. The
 * promise passed to execute is not read, so only the order of the chain matters here, not the
 * earlier value. The loaded credentials, or an error, reach the caller through responseCallback
 * and not through this continuation's return value.
 */
package app.remote;

import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.HydraCredentialsSource;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.api.Authenticator;
import app.remote.api.request.RetryScheduler;
import app.remote.api.data.RemoteConfig;
import app.remote.callback.Callback;
import app.task.Continuation;
import app.task.Promise;

public class CredentialsLoadTask implements Continuation<Object, Object> {

    public final HydraCredentialsSource credentialsSource;
    public final ClientInfo clientInfo;
    public final RemoteConfig request;
    public final RetryScheduler retryScheduler;
    public final Authenticator authenticator;
    public final SessionConfig config;
    public final Credentials credentials;
    public final VpnParams params;
    public final Callback responseCallback;

    public CredentialsLoadTask(HydraCredentialsSource credentialsSource,
                               ClientInfo clientInfo,
                               RemoteConfig request,
                               RetryScheduler retryScheduler,
                               Authenticator authenticator,
                               SessionConfig config,
                               Credentials credentials,
                               VpnParams params,
                               Callback responseCallback) {

        this.credentialsSource = credentialsSource;
        this.clientInfo = clientInfo;
        this.request = request;
        this.retryScheduler = retryScheduler;
        this.authenticator = authenticator;
        this.config = config;
        this.credentials = credentials;
        this.params = params;
        this.responseCallback = responseCallback;
    }

    /**
     * Starts loadCreds with the nine captured values in the order the source expects and returns
     * right away. Because null is returned, any continuation chained after this one receives null
     * rather than credentials. The outcome is reported only through responseCallback.
     */
    @Nullable
    @Override
    public Object execute(Promise<Object> t) {
        credentialsSource.loadCreds(clientInfo,
                request,
                retryScheduler,
                authenticator,
                config,
                credentials,
                params,
                responseCallback);
        return null;
    }
}
