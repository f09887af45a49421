/*
 * Checks that the VPN service's binder and its state listener work through Parcel-marshalling
 * proxies, as they would across processes, and that a system revoke sent to the binder reaches the
 * listener as a VPN error.
 */
package app.vpn.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;
import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VPN service's binder calls and its listener calls, written to and read from Parcels. */
@RunWith(RobolectricTestRunner.class)
public class BinderParcelTest {

    /** A binder as another process holds it: no local interface, so callers get Proxies. */
    static IBinder remote(Binder local) {
        // The wrapper forwards every transaction to the local binder but has no attached
        // interface, so asInterface returns a Proxy and each call is written to and read from
        // Parcels.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void callsAndListenerCallsCrossParcels() throws Exception {
        AFVpnService service = Robolectric.setupService(AFVpnService.class);
        List<Object> heard = new CopyOnWriteArrayList<>();
        RemoteVpnStateListener.Stub listener = new RemoteVpnStateListener.Stub() {
            public void vpnStateChanged(VPNState state) { heard.add(state); }
            public void vpnError(ExceptionContainer container) { heard.add(container.exception); }
        };

        IVpnService vpn = IVpnService.Stub.asInterface(remote(service.binder));
        assertTrue(vpn instanceof IVpnService.Proxy);
        // The listener is wrapped the same way, so the service holds a Proxy and its callbacks
        // also cross Parcels.
        vpn.addVpnStateListener(RemoteVpnStateListener.Stub.asInterface(remote(listener)));
        assertEquals(VPNState.IDLE, vpn.getState());
        // The system's revoke of the VPN permission, sent as the binder's last call code.
        remote(service.binder).transact(IBinder.LAST_CALL_TRANSACTION, Parcel.obtain(), null, 0);

        // Polls up to 5 s until the listener has heard something.
        for (long end = System.currentTimeMillis() + 5000; heard.isEmpty(); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        assertTrue(service.stateListeners.get(0) instanceof RemoteVpnStateListener.Proxy);
        // The first thing heard is a VPNException carrying code -5.
        assertEquals(-5, ((VPNException) heard.get(0)).getCode());
    }
}
