/*
 * Runnable that completes the CompletionCallback held by the given LoginCallback. LoginCallback
 * posts it to the session manager's handler.
 */
package app.remote;

public class CompleteLoginTask implements Runnable {

        public final LoginCallback loginCallback;

        public CompleteLoginTask(LoginCallback loginCallback)
        {
            this.loginCallback= loginCallback;
        }

        @Override
        public void run()
        {
            this.loginCallback.completion.complete();
        }

    }
