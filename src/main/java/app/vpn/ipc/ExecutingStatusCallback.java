/*
 * Wraps a StatusListener so that connected, disconnected, paused and error events are each
 * submitted to the executor and run on the delegate there. The caller returns at once, and events
 * keep their order only if the executor runs tasks in the order they were submitted.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.callback.StatusListener;

import java.util.concurrent.Executor;

public class ExecutingStatusCallback implements StatusListener {

    @NonNull
    public final StatusListener delegate;
    @NonNull
    public final Executor executor;

    public ExecutingStatusCallback(@NonNull StatusListener delegate, @NonNull Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }


    @Override
    public void onConnected() {
        executor.execute(delegate::onConnected);
    }

    @Override
    public void onDisconnected() {
        executor.execute(delegate::onDisconnected);
    }

    @Override
    public void onPaused() {
        executor.execute(delegate::onPaused);
    }

    @Override
    public void onError(int errorCode, @Nullable String errorMessage) {
        // The error code and message are captured at call time, and a null message is passed
        // through unchanged.
        executor.execute(() -> delegate.onError(errorCode, errorMessage));
    }
}
