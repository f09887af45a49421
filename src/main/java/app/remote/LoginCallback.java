/*
 * Bridges a login Callback to a CompletionCallback by posting the outcome to the session manager's
 * handler. Success posts CompleteLoginTask, which calls complete(); failure posts LoginErrorTask,
 * which forwards the error.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;

public class LoginCallback implements Callback {
        public final CompletionCallback completion;
        public final HydraSessionManager manager;

        public LoginCallback(HydraSessionManager manager, CompletionCallback completion)
        {
            this.completion = completion;
            this.manager = manager;
        }

        @Override
        public void onSuccess(@NonNull Object instance)
        {
            // The user is only cast; the completion receives no user data.
            User loggedInUser = (User) instance;
            HydraSessionManager.getHandler(this.manager).post(new CompleteLoginTask(this));
        }

        @Override
        public void onError(@NonNull HydraException error)
        {
            HydraSessionManager.getHandler(this.manager).post(new LoginErrorTask(this, error));
        }
    }
