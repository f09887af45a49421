/*
 * Receives the outcome of one login API request, identified by a tag. A failure is logged and
 * handed to HydraSessionManager.handleRetry with a LoginStepCallback, which either repeats the
 * login or reports the error. Success clears the tag's retry count, sets a remote-config value to
 * zero and posts LoginSuccessTask to the manager's handler.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.common.AppPrefs;
import app.remote.api.ApiRequestCallback;
import app.remote.api.LoginRequest;
import app.remote.callback.Callback;

public class LoginApiCallback implements ApiRequestCallback {
    public final HydraSessionManager service;
    public final String tag;
    public final Callback listener;
    public final LoginRequest loginRequest;

    public LoginApiCallback(HydraSessionManager service, String tag, Callback listener, LoginRequest loginRequest) {
        this.service = service;
        this.tag = tag;
        this.listener = listener;
        this.loginRequest = loginRequest;
    }

    @Override
    public void onError(@NonNull ApiException e) {
        HydraSessionManager.logger.error("Login");
        HydraSessionManager.logger.error(e);
        HydraSessionManager.handleRetry(service, this.tag, AppPrefs.toHydraException(e), new LoginStepCallback(this, e));
    }

    @Override
    public void onSuccess(@NonNull ApiRequest apiRequest, @NonNull Object data) {
        User user = (User) data;
        HydraSessionManager.getRetryCounts(service).remove(this.tag);
        HydraSessionManager.getRemoteConfig(service).setValue(0L);
        // Telemetry and delivery of the user to the listener happen inside the posted task, not
        // inside this callback.
        HydraSessionManager.getHandler(service).post(new LoginSuccessTask(this, user));
    }
}
