/*
 * Moves a completion onto the manager's mainHandler by posting a CompleteRunnable that points back
 * to this runnable.
 */
package app.remote;

public class PostCompleteRunnable implements Runnable {
    public final ExecutorCallback owner;

    public PostCompleteRunnable(ExecutorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.manager.mainHandler.post(new CompleteRunnable(this));
    }
}
