/*
 * Adapts a remote completable callback to the local CompletionCallback interface. An error is
 * wrapped in an ExceptionContainer and forwarded as onError, and completion is forwarded as
 * onComplete. A RemoteException from either binder call is rethrown as an unchecked
 * RuntimeException to whoever invoked the local callback.
 */
package app.vpn.ipc;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;

public class RemoteCompletionAdapter implements CompletionCallback {
    public final RemoteCompletableCallback callback;

    public RemoteCompletionAdapter(VpnServiceBinder vpnServiceBinder, RemoteCompletableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull HydraException e) {
        try {
            callback.onError(new ExceptionContainer(e));
        } catch (RemoteException remoteEx) {
            throw new RuntimeException(remoteEx);
        }
    }

    @Override
    public void complete() {
        try {
            callback.onComplete();
        } catch (RemoteException remoteEx) {
            throw new RuntimeException(remoteEx);
        }
    }
}
