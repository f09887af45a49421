/*
 * Receives the result of a user fetch and moves it onto the main thread. Success posts an
 * AuthCompleteTask, and failure posts an AuthErrorTask that carries the exception. Both tasks get
 * this object, so they can reach its session manager and completion callback.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;

public class AuthCallback implements Callback<User> {

    public final SessionManager sessionManager;
    public final CompletionCallback callback;

    public AuthCallback(SessionManager sessionManager, CompletionCallback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull User user) {
        sessionManager.mainHandler.post(new AuthCompleteTask(this));
    }

    @Override
    public void onError(@NonNull HydraException e) {
        sessionManager.mainHandler.post(new AuthErrorTask(this, e));
    }
}
