/*
 * Wraps a CompletionCallback so that each outcome is handed to the manager's executor instead of
 * running on the caller's thread.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class ExecutorCallback implements CompletionCallback {

    public final SessionManager manager;
    public final CompletionCallback callback;

    public ExecutorCallback(SessionManager manager, CompletionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        // Errors go through the executor and then mainHandler: ErrorPostTask reposts an
        // ErrorNotifyTask, which calls the wrapped onError.
        manager.executor.submit(new ErrorPostTask(this, exception));
    }

    @Override
    public void complete() {
        manager.executor.submit(new PostCompleteRunnable(this));
    }


}
