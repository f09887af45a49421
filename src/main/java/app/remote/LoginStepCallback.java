/*
 * Passed to HydraSessionManager.handleRetry for a failed login request. complete() repeats the
 * login with the same tag, request and listener. onError posts LoginErrorDispatch, which reports
 * the original API exception held here rather than the exception passed to onError.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class LoginStepCallback implements CompletionCallback {
        public final ApiException exception;
        public final LoginApiCallback parent;

        public LoginStepCallback(LoginApiCallback parent, ApiException exception)
        {
            this.parent = parent;
            this.exception = exception;
        }

        @Override
        public void onError(@NonNull HydraException exception) { HydraSessionManager.getHandler(this.parent.service).post(new LoginErrorDispatch(this)); }

        @Override
        public void complete() { HydraSessionManager.loginAsync(this.parent.service, this.parent.tag, this.parent.loginRequest, this.parent.listener); }
    }
