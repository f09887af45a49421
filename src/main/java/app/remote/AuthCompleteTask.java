/*
 * Runnable that, when run, calls complete on the callback held by the given AuthCallback.
 */
package app.remote;

public class AuthCompleteTask implements Runnable {

    public final AuthCallback delegate;

    public AuthCompleteTask(AuthCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.callback.complete();
    }
}
