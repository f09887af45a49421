/*
 * Runnable that announces one VPN state to each registered VpnStateListener while holding the
 * HydraSdk class lock. It first logs the client and the listener count at debug level. A listener
 * that throws is ignored and the loop continues.
 */
package app.remote;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.VpnStateListener;

public class VpnStateDispatch implements Runnable {
    public final VPNState state;

    public VpnStateDispatch(HydraSdk sdk, VPNState state) {
        this.state = state;
    }

    @Override
    public void run() {
        synchronized (HydraSdk.class) {
            HydraSdk.logger.debug("call " + HydraSdk.vpnClient + "with " + this.state + "vpnStateChanged with " + HydraSdk.registeredListeners.size());
            for (VpnStateListener vpnStateListener : HydraSdk.registeredListeners) {
                try {
                    vpnStateListener.vpnStateChanged(this.state);
                } catch (Throwable ignore) {
                }
            }

        }
    }


}
