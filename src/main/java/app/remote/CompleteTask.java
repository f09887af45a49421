package app.remote;

public class CompleteTask implements Runnable {

    public final AuthCallback delegate;

    public CompleteTask(AuthCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.callback.complete();
    }
}
