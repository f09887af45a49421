/*
 * Checks the notifications and network handling around a connected session; setUp signs in, binds
 * and starts a session, waiting until CONNECTED is seen. VpnServiceFree's foreground notification
 * and its DISCONNECT_VPN action, the SDK notification under VpnNotificationManager.NOTIFY_ID,
 * pausing and resuming on connectivity broadcasts together with KeepAliveService, and the
 * captive-portal check are asserted through Robolectric's NotificationManager, service and
 * application shadows. tearDown clears the static listener sets and TunnelTransport.connected, so
 * no listener or tunnel from one test reaches the next.
 */
package app.remote;

import static app.remote.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.KeepAliveService;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.CaptivePortalErrorException;
import com.anchorfree.hydrasdk.vpnservice.TunnelTransport;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import java.util.ArrayList;
import java.util.List;

import app.notification.VpnNotificationManager;
import app.remote.ConnectionTest.Events;
import de.blinkt.openvpn.core.VpnServiceFree;
import local.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The notifications and network watch around a running VPN session. */
@RunWith(RobolectricTestRunner.class)
public class VpnNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final Events events = new Events();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectionTest.signInAndBind(events);
        Events started = new Events();
        // The start callback is not awaited; the listener's CONNECTED state is the signal that the
        // session is up.
        HydraSdk.startVpn(new SessionConfig.Builder().build(), started);
        waitFor(() -> events.seen.contains(VPNState.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
        HydraSdk.registeredListeners.clear();
        HydraSdk.activeListeners.clear();
        TunnelTransport.connected.clear();
    }

    /** As HomeFragmentFree.showConnected does once connected. */
    private ServiceController<VpnServiceFree> showConnected() {
        // A start time 65 s back; the foreground notification's when field is expected to equal
        // it.
        VpnServiceFree.startTime = System.currentTimeMillis() - 65000;
        // Creates the service and delivers a start command with flags 0 and start id 1, then idles
        // so that work it posts has run.
        ServiceController<VpnServiceFree> controller = Robolectric.buildService(VpnServiceFree.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into the text "null" instead of throwing.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private static boolean started(List<Intent> intents) {
        // True if any intent names KeepAliveService as its component class.
        return intents.stream().anyMatch(i -> KeepAliveService.class.getName().equals(i.getComponent().getClassName()));
    }

    private void network(boolean up) {
        // A null active network means no connection, and up means a connected Wi-Fi network; the
        // broadcast is then sent by hand so receivers learn of the change.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void connectedForegroundNotificationShowsStateAndSessionStart() {
        VpnServiceFree service = showConnected().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Connected", text(shown, Notification.EXTRA_TITLE));
        assertEquals(VpnServiceFree.startTime, shown.when);
        assertEquals("fast_vpn", shown.getChannelId());
    }

    @Test
    public void disconnectActionStopsTheVpnAndTheService() throws Exception {
        ServiceController<VpnServiceFree> controller = showConnected();
        // A second start command, with start id 2, carries the DISCONNECT_VPN action.
        controller.withIntent(new Intent(app, VpnServiceFree.class).setAction("DISCONNECT_VPN")).startCommand(0, 2);
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(VPNState.IDLE, events.seen.get(events.seen.size() - 1));
        assertTrue(TunnelTransport.connected.isEmpty());
        controller.destroy();
        // A later session's states reach no dead service.
        events.seen.clear();
        HydraSdk.startVpn(new SessionConfig.Builder().build(), new Events());
        waitFor(() -> events.seen.contains(VPNState.CONNECTED));
        // After the service is destroyed, the next session's CONNECTED state must not bring back a
        // notification under that service's id.
        assertNull(shadowOf(notifications).getNotification(controller.get().notificationId));
    }

    @Test
    public void sdkNotificationFollowsTheState() throws Exception {
        // The session started in setUp has already posted this notification.
        Notification connected = shadowOf(notifications).getNotification(VpnNotificationManager.NOTIFY_ID);
        assertEquals("VPN connected", text(connected, Notification.EXTRA_TEXT));
        assertEquals("vpn_state", connected.getChannelId());
        Events stopped = new Events();
        HydraSdk.stopVpn("m_ui", stopped);
        // Stopping the VPN removes the notification under NOTIFY_ID.
        waitFor(() -> stopped.result != null && shadowOf(notifications).getNotification(VpnNotificationManager.NOTIFY_ID) == null);
    }

    @Test
    public void lostNetworkPausesWithReconnectNotificationUntilItIsBack() throws Exception {
        network(false);
        waitFor(() -> events.seen.contains(VPNState.PAUSED));
        // Losing the network pauses the session and starts KeepAliveService.
        assertTrue(started(shadowOf(app).getAllStartedServices()));
        waitFor(() -> "VPN paused".equals(text(shadowOf(notifications).getNotification(VpnNotificationManager.NOTIFY_ID), Notification.EXTRA_TEXT)));
        events.seen.clear();
        network(true);
        waitFor(() -> events.seen.contains(VPNState.CONNECTED));
        List<Intent> stopped = new ArrayList<>();
        // Drains Robolectric's queue of stopped services; KeepAliveService must be among them once
        // the network is back.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i);
        }
        assertTrue(started(stopped));
    }

    @Test
    public void captiveCheckReportsAPortal() throws Exception {
        Events open = new Events();
        HydraSdk.checkCaptivePortal(open);
        waitFor(() -> open.result != null);
        // With the server's default captive answer, the check just completes.
        assertEquals("complete", open.result);
        server.handle("captive", request -> new StandInServer.Response(200, "<html>Sign in to the hotel Wi-Fi</html>"));
        Events portal = new Events();
        HydraSdk.checkCaptivePortal(portal);
        waitFor(() -> portal.result != null);
        Throwable cause = ((Exception) portal.result).getCause();
        assertTrue(String.valueOf(portal.result), cause instanceof CaptivePortalErrorException);
        // An HTML answer counts as a portal: the error's cause is a CaptivePortalErrorException
        // whose message is the page body.
        assertEquals("<html>Sign in to the hotel Wi-Fi</html>", cause.getMessage());
    }
}
