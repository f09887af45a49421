/*
 * CompletionCallback for work started inside the service: an error is reported to the service's
 * transport listener as a VPN error, and completion runs the optional runnable.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.remote.callback.CompletionCallback;

public class ServiceCompletionCallback implements CompletionCallback {

    public final AFVpnService service;
    public final Runnable runnable;

    public ServiceCompletionCallback(AFVpnService service, Runnable runnable) {
        this.service = service;
        this.runnable = runnable;
    }

    @Override
    public void onError(@NonNull HydraException e) {
        service.transportListener.vpnError(e);
    }

    @Override
    public void complete() {
        // The runnable may be null, and then completion has no effect.
        if (runnable != null) {
            runnable.run();
        }
    }
}
