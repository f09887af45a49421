package app.task;

/**
 * A step that runs once a promise has finished, whether with a result or an error.
 */
public interface Continuation<TSource, TResult> {
    /**
     * task is already complete. Check getError before relying on getResult, which is null on
     * failure.
     */
    TResult execute(Promise<TSource> task) throws Exception;
}
