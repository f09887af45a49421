/*
 * Wraps a TrafficListener so that each traffic report is run on the delegate as a task on the
 * executor instead of on the reporting thread.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;

import app.remote.callback.TrafficListener;

import java.util.concurrent.Executor;

public class ExecutingTrafficCallback implements TrafficListener {

    @NonNull
    public final TrafficListener delegate;
    @NonNull
    public final Executor executor;

    public ExecutingTrafficCallback(@NonNull TrafficListener delegate, @NonNull Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onTraffic(long bytesTx, long bytesRx) {
        // Both byte counts are captured at call time, so a late-running task still delivers this
        // report's values.
        executor.execute(() -> delegate.onTraffic(bytesTx, bytesRx));
    }
}
