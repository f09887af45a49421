/*
 * Adapts a RemoteErrorCallback to the local CompletionCallback interface. An error is wrapped in
 * an ExceptionContainer and forwarded, and completion is forwarded as complete. A RemoteException
 * from the binder call is rethrown as an unchecked RuntimeException in the calling thread.
 */
package app.vpn.ipc;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.remote.callback.CompletionCallback;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;

public class RemoteErrorAdapter implements CompletionCallback {
    public final RemoteErrorCallback callback;

    public RemoteErrorAdapter(VpnServiceBinder vpnServiceBinder, RemoteErrorCallback callback) {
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
            callback.complete();
        } catch (RemoteException remoteEx) {
            throw new RuntimeException(remoteEx);
        }
    }
}
