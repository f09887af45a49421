package app.remote;

public class RetryRequestRunnable implements Runnable {
    public final RetryFileCallback owner;

    public RetryRequestRunnable(RetryFileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Downloads the same URL again with the attempt number one higher.
        owner.service.download(owner.url, owner.attempt + 1, owner.callback);
    }
}
