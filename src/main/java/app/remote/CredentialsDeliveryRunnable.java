/*
 * Posted to the main handler after a session starts, it passes the account API's current server
 * credentials to the caller's onSuccess.
 */
package app.remote;

public class CredentialsDeliveryRunnable implements Runnable {
    public final SessionStartCallback delegate;

    public CredentialsDeliveryRunnable(SessionStartCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.callback.onSuccess(delegate.sdk.accountApi.getServerCredentials());
    }
}
