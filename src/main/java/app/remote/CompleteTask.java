package app.remote;

public class CompleteTask implements Runnable {

    public final HandlerCallback delegate;

    public CompleteTask(HandlerCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.callback.complete();
    }
}
