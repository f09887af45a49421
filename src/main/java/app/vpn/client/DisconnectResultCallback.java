/*
 * Receives the service's answer to a disconnect over binder and forwards it to the local callback,
 * taking the exception out of its container on error.
 */
package app.vpn.client;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.RemoteErrorCallback;

/**
 * The service's answer to a disconnect, handed to the local callback.
 */
public class DisconnectResultCallback extends RemoteErrorCallback.Stub {

    @NonNull
    public final CompletionCallback callback;

    public DisconnectResultCallback(@NonNull CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ExceptionContainer container) {
        // The container is how the exception crosses the process boundary.
        callback.onError(container.exception);
    }

    @Override
    public void complete() {
        callback.complete();
    }
}
