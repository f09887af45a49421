/*
 * Tests the free home screen, MainActivityFree with its HomeFragmentFree, as it connects through
 * the SDK tunnel. Taps on imgState start or stop a connection, and the tests read the state label,
 * traffic and uptime views, the session posts on the server, toasts and notifications. setUp
 * resets the settings, ad and session singletons, makes VPN permission count as granted, launches
 * the screen and settles it, and every test then works on that one fragment. waitFor settles in
 * 100 ms steps for up to 100 rounds until the label matches, asserts it, then settles 300 ms more
 * so work following the state change has landed.
 */
package com.fast.vpn.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.anchorfree.hydrasdk.vpnservice.StartVPNServiceShadowActivity;
import com.anchorfree.hydrasdk.vpnservice.TunnelTransport;
import com.fast.vpn.AppRun;
import com.fast.vpn.activity.server.ServerActivity;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ServerModel;
import com.google.gson.JsonObject;

import app.ads.FullScreenAdManager;
import app.ads.SessionManager;
import app.common.AppPrefs;
import leafvpn.freevpn.ipchanger.unblocksites.R;
import local.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** The free home screen's jobs, from a tap on the real screen to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private AppRun run;
    private MainActivityFree main;
    private HomeFragmentFree home;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        ItemAppSetting.resetValues();
        FullScreenAdManager.instance = null;
        SessionManager.instance = null;
        // A null prepare result makes VpnService.prepare report permission as already granted, so
        // a tap connects without the system dialog.
        ShadowVpnService.setPrepareResult(null);
        main = run.launch(MainActivityFree.class);
        home = main.fragment;
        run.settle(500);
    }

    @After
    public void tearDown() {
        run.stop();
        TunnelTransport.connected.clear();
    }

    private void tapAndWaitFor(String state) throws Exception {
        home.imgState.performClick();
        waitFor(state);
    }

    private void waitFor(String state) throws Exception {
        // contentEquals compares the label's CharSequence directly. The loop is bounded at 100
        // settles of 100 ms.
        for (int i = 0; i < 100 && !state.contentEquals(home.tvConnectState.getText()); i++) {
            run.settle(100);
        }
        assertEquals(state, home.tvConnectState.getText().toString());
        run.settle(300);
    }

    private JsonObject lastSession() throws Exception {
        // Returns the newest insertSession post. A connect and its disconnect both post a session
        // with the same sessionId, so the last post reflects the latest state.
        java.util.List<StandInServer.Request> sessions = run.server.requests("server/insertSession");
        return sessions.get(sessions.size() - 1).json().getAsJsonObject();
    }

    @Test
    public void tapConnectsLoggedInAnonymouslyAndTapAgainDisconnectsAndPostsTheSession() throws Exception {
        assertEquals("NOT CONNECTED", home.tvConnectState.getText().toString());
        // The splash's lookup of the user's address, made here by the home's own presenter.
        home.connectHelper.loadIpLocal();
        // The session's userLocation is checked below, so the test waits until the lookup has
        // stored PREF_IP_LOCAL before connecting.
        for (int i = 0; i < 50 && AppPrefs.getString("PREF_IP_LOCAL", "").isEmpty(); i++) {
            run.settle(100);
        }
        tapAndWaitFor("CONNECTED");
        // Exactly one login request is made, the selected server's IP matches the posted serverIp,
        // the SDK's VPN service is running and notification 4342 carries the title Connected.
        assertEquals(1, run.server.requests("login").size());
        assertEquals("203.0.113.10", home.selectedServer.getIp());
        JsonObject connected = lastSession();
        assertEquals("203.0.113.10", connected.get("serverIp").getAsString());
        assertEquals("de", connected.get("userLocation").getAsString());
        assertTrue(connected.get("startTime").getAsLong() > 0);
        assertTrue(run.services.containsKey(de.blinkt.openvpn.core.VpnServiceFree.class));
        NotificationManager notifications = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Connected", shadowOf(notifications).getNotification(4342).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // 10240 also comes back as the posted totalDownload at disconnect. The session therefore
        // carries the raw byte count, while the views show formatted figures.
        TunnelTransport.feed(4096, 10240);
        run.settle(300);
        assertEquals("2.0 KB", home.tvUploadTraffic.getText().toString());
        assertEquals("5.0 KB", home.tvDownloadTraffic.getText().toString());

        home.imgState.performClick();
        run.settle(300);
        // A tap while connected opens a confirmation dialog. Its tvDisconnect item ends the
        // session, and the final post reuses the sessionId with an endTime later than startTime.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDisconnect).performClick();
        waitFor("NOT CONNECTED");
        assertEquals(connected.get("sessionId"), lastSession().get("sessionId"));
        assertTrue(lastSession().get("endTime").getAsLong() > connected.get("startTime").getAsLong());
        assertEquals(10240, lastSession().get("totalDownload").getAsLong());
    }

    @Test
    public void uptimeKeepsRunningAcrossAResume() throws Exception {
        tapAndWaitFor("CONNECTED");
        // Over 2 s of real time passes before a pause and resume, so the uptime has to keep
        // counting from the connect rather than restart. Fixed-width HH:MM:SS strings compare
        // correctly as text.
        Thread.sleep(2100);
        run.controller.pause().resume();
        run.settle(1500);
        assertTrue(home.tvTime.getText().toString(), home.tvTime.getText().toString().compareTo("00:00:02") >= 0);
    }

    @Test
    public void anApiErrorShowsItsMessageAndRestartsIntoTheOwnServersWhenSet() throws Exception {
        // When credentials answer with result TRAFFIC_EXCEED, the screen shows the matching toast
        // and stays NOT CONNECTED. With showMyServerWhenAnchorError set to 1, it then restarts
        // into MainActivity.
        run.server.handle("credentials", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "TRAFFIC_EXCEED");
            return StandInServer.Response.json(200, answer);
        });
        ItemAppSetting.getInstance().showMyServerWhenAnchorError = 1;
        home.imgState.performClick();
        run.settle(2000);
        assertEquals("Client traffic exceeded", ShadowToast.getTextOfLatestToast());
        assertEquals("NOT CONNECTED", home.tvConnectState.getText().toString());
        Activity restarted = run.next(2000);
        assertEquals(MainActivity.class, restarted.getClass());
    }

    @Test
    public void thePickersServerReconnectsToItsCountry() throws Exception {
        tapAndWaitFor("CONNECTED");
        // lnlServer opens ServerActivity for a result. Feeding back a Germany pick while connected
        // triggers a second credentials request for country de, and the screen ends CONNECTED
        // showing Germany.
        main.findViewById(R.id.lnlServer).performClick();
        run.settle(200);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ServerActivity.class.getName(), picker.getComponent().getClassName());

        ServerModel germany = new ServerModel();
        germany.setCountryName("Germany");
        germany.setCountryCode("DE");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ITEM_SERVER", germany));
        for (int i = 0; i < 50 && run.server.requests("credentials").size() < 2; i++) {
            run.settle(100);
        }
        run.settle(1000);
        assertEquals("CONNECTED", home.tvConnectState.getText().toString());
        assertEquals("Germany", home.tvCountry.getText().toString());
        assertTrue(run.server.requests("credentials").get(1).query.toLowerCase().contains("country=de"));
    }

    @Test
    public void withoutPermissionOrNetworkNothingConnects() throws Exception {
        // A non-null prepare result means permission is still needed, so the tap starts the SDK's
        // permission activity instead of connecting.
        ShadowVpnService.setPrepareResult(new Intent());
        home.imgState.performClick();
        run.settle(500);
        assertEquals(StartVPNServiceShadowActivity.class.getName(),
                shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());

        ShadowVpnService.setPrepareResult(null);
        ConnectivityManager connectivity = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With permission but no network, a tap stops at a toast: no login request is made and no
        // stored session has a serverIp.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.imgState.performClick();
        run.settle(500);
        assertEquals("No network", ShadowToast.getTextOfLatestToast());
        assertTrue(run.server.requests("login").isEmpty());
        assertFalse(AppPrefs.getString("PREF_LAST_SESSION", "").contains("serverIp"));
    }
}
