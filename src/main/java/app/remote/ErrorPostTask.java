/*
 * Runs on the manager's executor and reposts the error, as an ErrorNotifyTask, to the manager's
 * mainHandler, where the wrapped callback receives it.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class ErrorPostTask implements Runnable {

    public final ExecutorCallback wrapper;
    public final HydraException error;

    public ErrorPostTask(ExecutorCallback wrapper, HydraException error) {
        this.wrapper = wrapper;
        this.error = error;
    }

    @Override
    public void run() {
        wrapper.manager.mainHandler.post(new ErrorNotifyTask(this));
    }
}
