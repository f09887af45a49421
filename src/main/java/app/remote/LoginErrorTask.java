/*
 * Runnable that passes the stored HydraException to the CompletionCallback of the given
 * LoginCallback. LoginCallback.onError posts it to the manager's handler.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class LoginErrorTask implements Runnable {
        public final HydraException error;
        public final LoginCallback loginCallback;

        public LoginErrorTask(LoginCallback loginCallback, HydraException error)
        {
            this.loginCallback = loginCallback;
            this.error = error;
        }

        @Override
        public void run()
        {
            this.loginCallback.completion.onError(error);
        }

    }
