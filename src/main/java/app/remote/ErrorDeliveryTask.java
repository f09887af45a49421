/*
 * Runnable, posted to the main handler, that converts the captured server-fetch error and delivers
 * it to the waiting countries callback's onError.
 */
package app.remote;

import app.common.AppPrefs;

public class ErrorDeliveryTask implements Runnable {
    public final ServerFetchCallback fetchCallback;

    public ErrorDeliveryTask(ServerFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void run() {
        fetchCallback.owner.callback.onError(AppPrefs.toHydraException(fetchCallback.error));
    }
}
