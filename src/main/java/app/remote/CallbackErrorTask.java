/*
 * Runnable that holds a Callback and a HydraException and delivers the exception to the callback's
 * onError when an executor runs it.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.Callback;

public class CallbackErrorTask implements Runnable {

    public final Callback callback;
    public final HydraException error;

    public CallbackErrorTask(SessionManager manager, Callback callback, HydraException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(error);
    }
}
