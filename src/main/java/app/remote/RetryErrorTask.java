/*
 * Runnable that passes the stored HydraException to the stored CompletionCallback's onError when
 * run. The manager argument is accepted but not stored.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class RetryErrorTask implements Runnable {
        public final CompletionCallback completion;
        public final HydraException error;

        public RetryErrorTask(HydraSessionManager manager, CompletionCallback completion, HydraException error)
        {
            this.completion = completion;
            this.error = error;
        }

        @Override
        public void run() {
            completion.onError(error);
        }
    }
