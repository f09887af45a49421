package app.vpn.ipc.event;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;

/**
 * Takes an SDK event whose end is reported to the given callback.
 */
public interface SdkEventSink {
    /**
     * callback must not be null, even when the caller ignores the outcome.
     */
    void post(@NonNull CompletionCallback callback);
}
