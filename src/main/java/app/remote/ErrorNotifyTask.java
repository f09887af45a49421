/*
 * Final hop of ExecutorCallback error delivery: passes the ErrorPostTask's error to the wrapped
 * callback's onError.
 */
package app.remote;

public class ErrorNotifyTask implements Runnable {

    public final ErrorPostTask task;

    public ErrorNotifyTask(ErrorPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.wrapper.callback.onError(task.error);
    }
}
