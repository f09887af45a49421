/*
 * Checks HydraSdk's listener fan-out. State, error and traffic notifications are queued to the
 * main looper and reach nothing until it is idled. A listener that throws, registered alongside,
 * does not keep the recording one from getting its events. Removing a listener from
 * registeredListeners or activeListeners ends its deliveries, and tearDown empties both static
 * sets so no listener outlives the test.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import java.util.ArrayList;
import java.util.List;

import app.remote.callback.TrafficListener;
import app.remote.callback.VpnStateListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SDK events reach every listener added, on the main looper, and stop once it is removed. */
@RunWith(RobolectricTestRunner.class)
public class ListenerFanOutTest {

    private final List<String> events = new ArrayList<>();

    private final VpnStateListener throwing = new VpnStateListener() {
        @Override
        public void vpnStateChanged(VPNState state) {
            throw new IllegalStateException("listener bug");
        }

        @Override
        public void vpnError(HydraException e) {
            throw new IllegalStateException("listener bug");
        }
    };

    private final VpnStateListener recording = new VpnStateListener() {
        @Override
        public void vpnStateChanged(VPNState state) {
            events.add(state.name());
        }

        @Override
        public void vpnError(HydraException e) {
            events.add("error " + e.getMessage());
        }
    };

    /**
     * Kept in a field, so the very instance that was added can be removed later.
     */
    private final TrafficListener traffic = (tx, rx) -> events.add("sent " + tx + " received " + rx);

    @After
    public void tearDown() {
        HydraSdk.registeredListeners.clear();
        HydraSdk.activeListeners.clear();
    }

    @Test
    public void eventsReachListenersUntilRemoved() {
        HydraSdk.addVpnStateListener(throwing);
        HydraSdk.addVpnStateListener(recording);
        HydraSdk.addMessageListener(traffic);

        HydraSdk.notifyVpnState(VPNState.CONNECTED);
        HydraSdk.notifyVpnError(new HydraException("lost"));
        HydraSdk.notifyTraffic(10, 20);
        // Nothing has arrived right after notifying, so delivery is posted rather than immediate.
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[CONNECTED, error lost, sent 10 received 20]", events.toString());

        // State listeners sit in registeredListeners and traffic listeners in activeListeners, as
        // the two removals show.
        HydraSdk.registeredListeners.remove(recording);
        HydraSdk.activeListeners.remove(traffic);
        HydraSdk.notifyVpnState(VPNState.IDLE);
        HydraSdk.notifyTraffic(1, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 3: the later IDLE state and the 1/2 traffic reached no listener that records,
        // while the throwing listener is still registered but adds nothing.
        assertEquals(3, events.size());
    }
}
