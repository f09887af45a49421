package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;

/**
 * Neither outcome reaches the completion inside this callback. Both are posted to the manager's
 * handler and run later from its queue.
 */
public class LoginCallback implements Callback {
        public final CompletionCallback completion;
        public final HydraSessionManager user;

        public LoginCallback(HydraSessionManager user, CompletionCallback completion)
        {
            this.completion = completion;
            this.user = user;
        }

        @Override
        public void onSuccess(@NonNull Object instance)
        {
            // The cast fails fast if the result is not a User.
            User loggedInUser = (User) instance;
            HydraSessionManager.getHandler(this.user).post(new CompleteLoginTask(this));
        }

        @Override
        public void onError(@NonNull HydraException error)
        {
            HydraSessionManager.getHandler(this.user).post(new LoginErrorTask(this, error));
        }
    }
