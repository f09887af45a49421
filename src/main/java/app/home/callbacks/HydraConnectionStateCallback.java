package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.fast.vpn.activity.home.HomeFragmentFree;

/**
 * Reduces the VPN state to a single boolean, where true means CONNECTED, and passes it to
 * callback.
 */
public class HydraConnectionStateCallback implements d.a.b.b.c_2 {
    public final d.a.b.b.c_2 callback;

    public HydraConnectionStateCallback(HomeFragmentFree homeFragmentFree, d.a.b.b.c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(@NonNull Object o) {
        // Throws ClassCastException if anything other than a VPNState arrives.
        VPNState vPNState = (VPNState) o;
        this.callback.a(Boolean.valueOf(vPNState == VPNState.CONNECTED));
    }

    @Override
    public void a(@NonNull HydraException hydraException) {
        // An error is reported as not connected.
        this.callback.a(Boolean.valueOf(false));
    }
}
