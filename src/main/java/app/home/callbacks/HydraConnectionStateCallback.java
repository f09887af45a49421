/*
 * Adapts a Hydra VPN state query into a yes or no answer for the wrapped callback.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.Callback;

public class HydraConnectionStateCallback implements Callback {
    /**
     * Receives Boolean true only for CONNECTED; every other state and every error becomes false.
     */
    public final Callback callback;

    public HydraConnectionStateCallback(HomeFragmentFree homeFragmentFree, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull Object o) {
        // Assumes the result object is a VPNState; any other type throws ClassCastException.
        VPNState vPNState = (VPNState) o;
        this.callback.onSuccess(Boolean.valueOf(vPNState == VPNState.CONNECTED));
    }

    @Override
    public void onError(@NonNull HydraException hydraException) {
        // Errors are reported through onSuccess as false, so the wrapped callback never sees
        // onError from here.
        this.callback.onSuccess(Boolean.valueOf(false));
    }
}
