/*
 * A Runnable that turns the result of an earlier promise into a credentials response. It passes
 * the stored client info, remote config, session config and VPN params to the credentials source.
 * It then completes the TaskCompletionSource with either the response or an error. Nothing is
 * returned from run(), so callers can only see the outcome through that completion source.
 */
package app.remote;

import com.anchorfree.hydrasdk.HydraCredentialsSource;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.CorruptedConfigException;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;
import com.anchorfree.hydrasdk.vpnservice.credentials.CredentialsResponse;

import app.remote.api.data.RemoteConfig;
import app.task.Promise;
import app.task.TaskCompletionSource;

public class CredentialsFetchTask implements Runnable {

    public final HydraCredentialsSource credentialsSource;
    public final ClientInfo clientInfo;
    public final RemoteConfig request;
    public final SessionConfig config;
    public final Promise responseSource;
    public final VpnParams params;
    public final TaskCompletionSource callback;

    public CredentialsFetchTask(HydraCredentialsSource credentialsSource,
                                ClientInfo clientInfo,
                                RemoteConfig request,
                                SessionConfig config,
                                Promise responseSource,
                                VpnParams params,
                                TaskCompletionSource callback) {

        this.credentialsSource = credentialsSource;
        this.clientInfo = clientInfo;
        this.request = request;
        this.config = config;
        this.responseSource = responseSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The promise result is read and cast to Credentials when run() is called. A
            // non-Credentials result throws ClassCastException, which the catch below handles.
            CredentialsResponse response = credentialsSource.getCredentialsResponse(
                    clientInfo,
                    request,
                    config,
                    (Credentials) responseSource.getResult(),
                    params);

            callback.setResult(response);
        } catch (Throwable e) {
            // Any Throwable, including an error thrown by the credentials source or by the cast,
            // is wrapped in CorruptedConfigException. The completion source therefore always sees
            // that one exception type on failure.
            callback.setException(new CorruptedConfigException(e));
        }
    }
}
