/*
 * Drives a VPN session through HydraSdk. signInAndBind signs in against a local StandInServer and
 * binds an AFVpnService created by Robolectric; then start, stop and status calls are checked
 * against the states the shared Events listener records, in order. TunnelTransport.feed injects
 * traffic counts, and TunnelTransport.connected is expected to be empty once a session stops.
 * tearDown clears HydraSdk's static listener sets and that list, because they outlive the test
 * instance and would otherwise pass events into later tests. SdkJobsTest and VpnNotificationTest
 * reuse Events and signInAndBind.
 */
package app.remote;

import static app.remote.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.exceptions.WrongStateException;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;
import com.anchorfree.hydrasdk.vpnservice.TunnelTransport;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppPrefs;
import app.remote.api.LoginRequest;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.callback.VpnStateListener;
import local.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start, stop, state and traffic through the SDK's session, client, service and transport code. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /** Records a callback's outcome and the SDK's state, error and traffic events, in order. */
    @SuppressWarnings("rawtypes")
    static final class Events implements Callback, CompletionCallback, VpnStateListener {
        /**
         * A CopyOnWriteArrayList, because SDK callbacks append to it while the test thread polls
         * and reads it.
         */
        final List<Object> seen = new CopyOnWriteArrayList<>();
        /**
         * Volatile for the same reason as seen; it stays null until the one-shot callback fires.
         */
        volatile Object result;

        public void onSuccess(Object v) { result = v; }
        public void complete() { result = "complete"; }
        public void onError(HydraException e) { result = e; }
        public void vpnStateChanged(VPNState state) { seen.add(state); }
        public void vpnError(HydraException e) { seen.add(e); }
    }

    private StandInServer server;
    private final Events events = new Events();

    /**
     * Starts a stand-in server, signs in anonymously against it and registers the listener. Then it
     * plays the system's part: it creates the service and hands its binder to whoever binds it.
     */
    static StandInServer signInAndBind(Events listener) throws Exception {
        StandInServer server = new StandInServer().start();
        AppPrefs.putString(HydraSdk.PREF_BASE_URL, server.baseUrl());
        // The public-IP lookup also goes to this server, under its ip path.
        AppPrefs.putString(NodePingCallback.PREF_PUBLIC_IP_URL, server.baseUrl() + "ip");
        Events login = new Events();
        HydraSdk.apiManager.getClient().fetchUser(new LoginRequest("anonymous"), login);
        // Sign-in finishes before the service is bound and the listener is added.
        waitFor(() -> login.result != null);
        Application app = RuntimeEnvironment.getApplication();
        AFVpnService service = Robolectric.setupService(AFVpnService.class);
        // Registering the service's binder for this component means any later bindService for
        // AFVpnService receives the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AFVpnService.class), service.onBind(null));
        HydraSdk.addVpnStateListener(listener);
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = signInAndBind(events);
    }

    @After
    public void tearDown() {
        server.stop();
        HydraSdk.registeredListeners.clear();
        HydraSdk.activeListeners.clear();
        TunnelTransport.connected.clear();
    }

    private Object start(String country) throws InterruptedException {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.location = country;
        builder.reason = "m_ui";
        Events started = new Events();
        HydraSdk.startVpn(builder.build(), started);
        // Returns whatever the start callback got: a success value, "complete" or the exception.
        waitFor(() -> started.result != null);
        return started.result;
    }

    @Test
    public void connectReachesConnectedWithTheServersAddress() throws Exception {
        Object result = start("de");
        assertTrue(String.valueOf(result), !(result instanceof HydraException));
        waitFor(() -> events.seen.contains(VPNState.CONNECTED));
        // The exact sequence: credentials, then the VPN connection, then connected, with nothing
        // else recorded.
        assertEquals("[CONNECTING_CREDENTIALS, CONNECTING_VPN, CONNECTED]", events.seen.toString());

        Events status = new Events();
        HydraSdk.getConnectionStatus(status);
        waitFor(() -> status.result != null);
        SessionInfo connection = (SessionInfo) status.result;
        assertEquals("198.51.100.20:443", connection.getIp());
        assertEquals(VPNState.CONNECTED, connection.vpnState);
        // Pulls the access_token value out of the credentials request's query; the session's
        // credential username is expected to equal it.
        String token = server.requests("credentials").get(0).query.replaceAll(".*access_token=([^&]*).*", "$1");
        assertEquals(token, connection.credentials.getUsername());
    }

    @Test
    public void stopReturnsToIdle() throws Exception {
        // An empty country still starts a session.
        start("");
        Events stopped = new Events();
        HydraSdk.stopVpn("m_ui", stopped);
        waitFor(() -> stopped.result != null);
        assertEquals("complete", stopped.result);
        waitFor(() -> events.seen.contains(VPNState.IDLE));
        assertEquals(VPNState.IDLE, events.seen.get(events.seen.size() - 1));
        // No tunnel remains after the stop.
        assertTrue(TunnelTransport.connected.isEmpty());
    }

    @Test
    public void connectWhileConnectedFails() throws Exception {
        start("us");
        Object second = start("jp");
        assertTrue(String.valueOf(second), second instanceof WrongStateException);
        // The second start fails with WrongStateException before asking for credentials again, so
        // the server saw only one credentials request.
        assertEquals(1, server.requests("credentials").size());
    }

    @Test
    public void trafficExceededBecomesVpnError191() throws Exception {
        // Every credentials request is now answered with result TRAFFIC_EXCEED.
        server.handle("credentials", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "TRAFFIC_EXCEED");
            return StandInServer.Response.json(200, answer);
        });
        Object result = start("us");
        // That answer turns into a VPNException with code 191, and the state then falls back to
        // IDLE.
        assertEquals(191, ((VPNException) result).getCode());
        waitFor(() -> events.seen.contains(VPNState.IDLE));
    }

    @Test
    public void trafficReachesMessageListeners() throws Exception {
        start("us");
        List<String> traffic = new CopyOnWriteArrayList<>();
        HydraSdk.addMessageListener((tx, rx) -> traffic.add(tx + "/" + rx));
        TunnelTransport.feed(100, 250);
        TunnelTransport.feed(20, 50);
        waitFor(() -> traffic.size() == 2);
        // Feeds of 100/250 and then 20/50 arrive as 100/250 and 120/300, so listeners get running
        // totals, not per-feed amounts.
        assertEquals("[100/250, 120/300]", traffic.toString());
    }
}
