package app.task;

import java.util.concurrent.Callable;

/**
 * Runs the callable on a background thread; its return value or exception completes the promise.
 */
public class BackgroundCallTask<T> implements Runnable {

    public final Callable<T> callable;
    public final Promise<T> promise;

    public BackgroundCallTask(Callable<T> callable, Promise<T> promise) {
        this.callable = callable;
        this.promise = promise;
    }

    @Override
    public void run() {
        try {
            promise.tryComplete(callable.call());
        } catch (Exception e) {
            // Checked and runtime exceptions from call land here. An Error is not caught and
            // leaves the promise incomplete.
            promise.tryCompleteExceptionally(e);
        }
    }
}
