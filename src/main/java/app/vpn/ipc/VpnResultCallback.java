/*
 * Bridges a CompletionCallback to a ResultListener: an error is set as the exception on the
 * listener's promise, and completion reports a null result through onResult.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.task.ResultListener;
import app.remote.callback.CompletionCallback;

public class VpnResultCallback implements CompletionCallback {

    public final ResultListener listener;

    public VpnResultCallback(AFVpnService service, ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(@NonNull HydraException e) {
        listener.promise.setException(e);
    }

    @Override
    public void complete() {
        listener.onResult(null);
    }
}
