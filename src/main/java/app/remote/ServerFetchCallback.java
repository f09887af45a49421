/*
 * Completion that handleRetry uses for a failed countries request. complete() runs the same fetch
 * again, with the original tag, params and callback, so the tag's retry count carries over.
 * onError posts delivery of the ApiException captured at construction to the main thread; the
 * exception passed to it is not the one delivered.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class ServerFetchCallback implements CompletionCallback {
    public final ServerRequestCallback owner;
    public final ApiException error;

    public ServerFetchCallback(ServerRequestCallback owner, ApiException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        // Delivery goes through ErrorDeliveryTask on the manager's main handler, so the caller's
        // onError runs on the main thread.
        HydraSessionManager.getHandler(this.owner.manager).post(new ErrorDeliveryTask(this));
    }

    @Override
    public void complete() {
        ServerRequestCallback serverRequestCallback = this.owner;
        HydraSessionManager.fetchCountriesFor(serverRequestCallback.manager, serverRequestCallback.tag, serverRequestCallback.requestParams, serverRequestCallback.callback);
    }
}
