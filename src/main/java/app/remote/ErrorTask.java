package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class ErrorTask implements Runnable {

    public final AuthCallback owner;
    public final HydraException exception;

    public ErrorTask(AuthCallback owner, HydraException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.callback.onError(exception);
    }
}
