package app.task;

import androidx.annotation.Nullable;

/**
 * Receives the result of an operation into a task source, whose task callers can wait on.
 */
public class ResultListener<T> {

    public final TaskCompletionSource<T> promise = new TaskCompletionSource<>();

    /**
     * Callers wait on promise's task, which this completes with the result, null allowed.
     */
    public void onResult(@Nullable T result) {
        promise.trySetResult(result);
    }
}
