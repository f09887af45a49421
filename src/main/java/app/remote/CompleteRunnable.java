/*
 * Runs on the manager's main handler and calls complete() on the ExecutorCallback's callback.
 */
package app.remote;

public class CompleteRunnable implements Runnable {
    public final PostCompleteRunnable owner;

    public CompleteRunnable(PostCompleteRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.callback.complete();
    }
}
