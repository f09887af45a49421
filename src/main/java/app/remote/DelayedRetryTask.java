/*
 * Runnable that completes the stored CompletionCallback when run. The manager given to the
 * constructor is not kept.
 */
package app.remote;

import app.remote.callback.CompletionCallback;

public class DelayedRetryTask implements Runnable {
        public final CompletionCallback completion;

        public DelayedRetryTask(HydraSessionManager manager, CompletionCallback callable)
        {
            this.completion = callable;
        }

        @Override
        public void run() {
            completion.complete();
        }
    }
