/*
 * CompletionCallback that starts a login however the previous step ends. Both complete() and
 * onError call HydraSessionManager.loginAsync with the stored request and listener, and the
 * incoming error is not used. Each call builds a fresh tag from "login_" and a random UUID, so
 * every attempt runs under a new tag.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.api.LoginRequest;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.util.StringBuilderHelper;

import java.util.UUID;

public class LoginCompletion implements CompletionCallback {
    public final LoginRequest loginRequest;
    public final Callback listener;
    public final HydraSessionManager service;

    public LoginCompletion(HydraSessionManager service, LoginRequest loginRequest, Callback listener) {
        this.service = service;
        this.loginRequest = loginRequest;
        this.listener = listener;
    }

    @Override
    public void onError(HydraException exception) {
        HydraSessionManager.loginAsync(service,
                StringBuilderHelper.create("login_")
                        .append(UUID.randomUUID().toString())
                        .toString(),
                loginRequest,
                listener);
    }

    @Override
    public void complete() {
        HydraSessionManager.loginAsync(service,
                StringBuilderHelper.create("login_")
                        .append(UUID.randomUUID().toString())
                        .toString(),
                loginRequest,
                listener);
    }
}
