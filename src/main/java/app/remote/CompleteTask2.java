package app.remote;

import app.remote.callback.CompletionCallback;

/**
 * Signals completion when the queue it was posted to runs it.
 */
public class CompleteTask2 implements Runnable {
        public final CompletionCallback completion;

        public CompleteTask2(HydraSessionManager manager, CompletionCallback callable)
        {
            this.completion = callable;
        }

        @Override
        public void run() {
            completion.complete();
        }
    }
