package app.remote;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callbacks.VpnStateListener;

public class VpnStateDispatch implements Runnable {
    public final VPNState state;

    public VpnStateDispatch(HydraSdk.d_2 sdk, VPNState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // Listeners are notified under the HydraSdk class lock. A throwing listener is ignored, so
        // the others still get the state.
        synchronized (HydraSdk.class) {
            HydraSdk.a_5.debug("call " + HydraSdk.p + "with " + this.state + "vpnStateChanged with " + HydraSdk.c.size());
            for (VpnStateListener vpnStateListener : HydraSdk.c) {
                try {
                    vpnStateListener.vpnStateChanged(this.state);
                } catch (Throwable ignore) {
                }
            }

        }
    }


}
