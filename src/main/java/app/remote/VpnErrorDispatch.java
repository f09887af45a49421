/*
 * Runnable that reports one HydraException through vpnError to each listener in
 * HydraSdk.registeredListeners. A listener that throws does not stop delivery to the rest.
 */
package app.remote;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.VpnStateListener;

public class VpnErrorDispatch implements Runnable {
    public final HydraException error;

    public VpnErrorDispatch(HydraSdk sdk, HydraException error) {
        this.error = error;
    }

    @Override
    public void run() {
        for (VpnStateListener listener : HydraSdk.registeredListeners) {
            try {
                listener.vpnError(this.error);
            } catch (Throwable ignore) {
            }
        }

    }
}
