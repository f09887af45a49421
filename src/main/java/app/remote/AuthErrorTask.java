/*
 * Runnable that stores a HydraException and, when run, passes it to onError of the callback held
 * by the given AuthCallback.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class AuthErrorTask implements Runnable {

    public final AuthCallback owner;
    public final HydraException exception;

    public AuthErrorTask(AuthCallback owner, HydraException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.callback.onError(exception);
    }
}
