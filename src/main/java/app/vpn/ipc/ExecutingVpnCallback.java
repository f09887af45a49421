/*
 * Wraps a VpnStateListener so that VPN errors and state changes are each submitted to the executor
 * and delivered to the delegate there. The calling thread returns without waiting.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.VpnStateListener;

import java.util.concurrent.Executor;

public class ExecutingVpnCallback implements VpnStateListener {

    @NonNull
    public final VpnStateListener delegate;
    @NonNull
    public final Executor executor;

    public ExecutingVpnCallback(@NonNull VpnStateListener delegate, @NonNull Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
        executor.execute(() -> delegate.vpnError(e));
    }

    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        // The state value is captured at call time, so the delegate sees this change even if later
        // changes are submitted before the task runs.
        executor.execute(() -> delegate.vpnStateChanged(state));
    }
}
