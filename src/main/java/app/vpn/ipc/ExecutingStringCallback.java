/*
 * Wraps a StringCallback so that each result string is handed to the delegate as a task on the
 * given executor, and onResult returns as soon as that task is submitted.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;

import app.sdk.vpn.util.StringCallback;

import java.util.concurrent.Executor;

public class ExecutingStringCallback implements StringCallback {

    @NonNull
    public final StringCallback delegate;
    @NonNull
    public final Executor executor;

    public ExecutingStringCallback(@NonNull StringCallback delegate, @NonNull Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onResult(@NonNull String result) {
        executor.execute(() -> delegate.onResult(result));
    }
}
