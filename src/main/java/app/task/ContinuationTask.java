package app.task;

/**
 * Runs a continuation on a completed promise; the next promise gets its result or exception.
 */
public class ContinuationTask<TResult, R> implements Runnable {

    public final Promise<TResult> promise;
    public final Continuation<TResult, R> continuation;
    public final Promise<R> next;

    public ContinuationTask(Promise<TResult> promise, Continuation<TResult, R> continuation, Promise<R> next) {
        this.promise = promise;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public void run() {
        try {
            // Runs on the thread that completed promise. An exception thrown here fails next
            // instead of reaching that thread.
            next.tryComplete(continuation.execute(promise));
        } catch (Exception e) {
            next.tryCompleteExceptionally(e);
        }
    }
}
