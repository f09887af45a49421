package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public class ErrorTask implements Runnable {

    public final HandlerCallback owner;
    public final HydraException exception;

    public ErrorTask(HandlerCallback owner, HydraException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.callback.onError(exception);
    }
}
