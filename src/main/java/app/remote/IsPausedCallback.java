/*
 * Turns a VPN-state result into a Boolean answer for the wrapped Callback. The answer is true only
 * for VPNState.PAUSED and false for any other state, while errors pass through unchanged.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;

public final class IsPausedCallback implements Callback {
    public final Callback delegate;

    public IsPausedCallback(Callback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        VPNState vpnState = (VPNState) object;
        if (vpnState == VPNState.PAUSED) {
            // The delegate receives a boxed Boolean as its Object result.
            delegate.onSuccess(true);
        } else {
            delegate.onSuccess(false);
        }
    }

    @Override
    public void onError(@NonNull HydraException exe) {
        delegate.onError(exe);
    }
}
