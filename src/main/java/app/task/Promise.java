package app.task;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A result that arrives later: it completes once, with a value or an error, and then runs the
 * continuations attached to it.
 */
public class Promise<TResult> {

    /**
     * An unbounded cached pool: each background call reuses an idle thread or starts a new one.
     */
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public boolean complete;
    public TResult result;
    public Exception error;
    public List<Runnable> continuations = new ArrayList<>();

    /**
     * null is a valid result. It still completes the promise as a success.
     */
    public static <T> Promise<T> of(@Nullable T value) {
        Promise<T> promise = new Promise<>();
        promise.tryComplete(value);
        return promise;
    }

    public static <T> Promise<T> failed(Exception e) {
        Promise<T> promise = new Promise<>();
        promise.tryCompleteExceptionally(e);
        return promise;
    }

    /**
     * Runs the callable on a background thread; its return value or exception completes the
     * promise.
     */
    public static <T> Promise<T> callInBackground(final Callable<T> callable) {
        final Promise<T> promise = new Promise<>();
        BACKGROUND.execute(new BackgroundCallTask<>(callable, promise));
        return promise;
    }

    public synchronized boolean isIncomplete() {
        return !complete;
    }

    public synchronized boolean isCompleted() {
        return complete;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    public boolean tryComplete(@Nullable TResult value) {
        return finish(value, null);
    }

    public boolean tryCompleteExceptionally(Exception e) {
        return finish(null, e);
    }

    /**
     * Only the first call wins. Later calls return false and change nothing. A null value with a
     * null error counts as success with a null result.
     */
    public boolean finish(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            error = e;
            // The list is swapped under the lock but run outside it. Continuations run on the
            // completing thread, in the order they were added.
            toRun = continuations;
            continuations = new ArrayList<>();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    /**
     * Runs the continuation when this promise completes (at once if it already has), on the
     * thread that completes it; the returned promise gets its result or exception.
     */
    public <R> Promise<R> continueWith(final Continuation<TResult, R> continuation) {
        final Promise<R> next = new Promise<>();
        Runnable step = new ContinuationTask<>(this, continuation, next);
        synchronized (this) {
            if (!complete) {
                continuations.add(step);
                return next;
            }
        }
        // Already complete, so the step runs at once on the caller's thread, outside the lock.
        step.run();
        return next;
    }
}
