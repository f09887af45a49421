/*
 * An SdkEventSink that calls complete() on each posted CompletionCallback at once, on the caller's
 * thread.
 */
package app.remote;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.event.SdkEventSink;

public class CompletingCallback implements SdkEventSink {

    @Override
    public void post(@NonNull CompletionCallback completionCallback) {
        completionCallback.complete();
    }
}
