/*
 * Binder stub that the service calls back across processes; each call is forwarded to the wrapped
 * local callback, with errors unpacked from their container.
 */
package app.vpn.client;

import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.RemoteCompletableCallback;

/**
 * A binder callback that ends a local one.
 */
public class ServiceCompletionCallback extends RemoteCompletableCallback.RemoteCompletableCallbackStub {

    public final CompletionCallback callback;

    public ServiceCompletionCallback(CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ExceptionContainer container) {
        // The exception travels inside the container because that is how the binder callback
        // carries it.
        callback.onError(container.exception);
    }

    @Override
    public void onComplete() {
        callback.complete();
    }
}
