/*
 * Wraps a ParcelableCallback so that each result is handed to the delegate as a task on the given
 * executor rather than on the calling thread. onResult returns once the task is submitted, and the
 * delegate later receives the same parcelable instance.
 */
package app.vpn.ipc;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.remote.callback.ParcelableCallback;

import java.util.concurrent.Executor;

public class ExecutingParcelableCallback<T extends Parcelable> implements ParcelableCallback<T> {

    @NonNull
    public final ParcelableCallback<T> delegate;

    @NonNull
    public final Executor executor;

    public ExecutingParcelableCallback(@NonNull ParcelableCallback<T> delegate, @NonNull Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onResult(@NonNull T parcelable) {
        executor.execute(() -> delegate.onResult(parcelable));
    }
}
