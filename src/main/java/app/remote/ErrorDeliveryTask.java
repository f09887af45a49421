package app.remote;

import app.common.AppPrefs;

/**
 * Delivers the stored fetch error to the owner's callback; meant to run on the main handler.
 */
public class ErrorDeliveryTask implements Runnable {
    public final ServerFetchCallback entry;

    public ErrorDeliveryTask(ServerFetchCallback entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        ServerFetchCallback serverFetchCallback = this.entry;
        serverFetchCallback.owner.callback.onError(AppPrefs.toHydraException(serverFetchCallback.error));
    }
}
