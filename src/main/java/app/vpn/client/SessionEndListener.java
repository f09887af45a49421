package app.vpn.client;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.IVpnService;
import app.vpn.ipc.RemoteVpnStateListener;

/**
 * Waits for the end of the running session: the first IDLE state completes the callback, the
 * first error fails it, and either removes this listener from the service.
 */
public class SessionEndListener extends RemoteVpnStateListener.Stub {

    @NonNull
    public final IVpnService service;
    @NonNull
    public final CompletionCallback callback;
    /**
     * Set on the first end, so a later IDLE or error arriving before removal cannot end callback
     * twice.
     */
    public boolean done;

    public SessionEndListener(@NonNull IVpnService service, @NonNull CompletionCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void vpnStateChanged(VPNState state) throws RemoteException {
        // Other states are ignored; only IDLE counts as the end.
        if (state == VPNState.IDLE && !done) {
            done = true;
            // The listener is removed before the callback runs.
            service.removeVpnStateListener(this);
            callback.complete();
        }
    }

    @Override
    public void vpnError(ExceptionContainer container) throws RemoteException {
        if (!done) {
            done = true;
            service.removeVpnStateListener(this);
            callback.onError(container.exception);
        }
    }
}
