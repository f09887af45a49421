/*
 * Runs SessionManager and PingManager against a local HTTP server whose base URL replaces the
 * stored API domain, then reads back the JSON they posted. Singletons and cached settings are
 * cleared before each test, so each test builds its client and managers afresh. The posts are sent
 * off the test thread, so await polls until the expected count arrives.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.model.SessionModel;
import com.google.gson.JsonObject;

import app.common.AppPrefs;
import local.server.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VPN session record and the ping statistics, both posted to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRecordTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server's base URL goes under PREF_DOMAIN_LAST before BaseService is reset, so the
        // rebuilt client talks to it.
        server = new StandInServer().start();
        AppPrefs.putString("PREF_DOMAIN_LAST", server.baseUrl());
        BaseService.resetInstance();
        ItemAppSetting.resetValues();
        SessionManager.instance = null;
        PingManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, then asserts the exact count, so extra
     * requests fail the test as well as missing ones.
     */
    private List<StandInServer.Request> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 200 && server.requests(path).size() < count; i++) {
            Thread.sleep(25);
        }
        assertEquals(count, server.requests(path).size());
        return server.requests(path);
    }

    @Test
    public void sessionIsPostedOnConnectAndOnEnd() throws Exception {
        // The stored IP lookup: its country code is expected back lowercased as userLocation and
        // its address as the session id's suffix.
        AppPrefs.putString("PREF_IP_LOCAL", "{\"query\":\"10.0.0.5\",\"countryCode\":\"DE\"}");
        ServerModel vpnServer = new ServerModel();
        vpnServer.setIp("10.8.0.1");
        vpnServer.setOperator("anchor");

        SessionManager manager = SessionManager.getInstance();
        manager.startSession(vpnServer);
        manager.connectSession();
        manager.endSession();
        assertNull(manager.session);

        List<StandInServer.Request> posted = await("server/insertSession", 2);
        JsonObject first = posted.get(0).json().getAsJsonObject();
        JsonObject second = posted.get(1).json().getAsJsonObject();
        // The record with a nonzero endTime is the one from endSession; the order of arrival is
        // not relied on.
        JsonObject end = first.get("endTime").getAsLong() > 0 ? first : second;
        assertEquals(first.get("sessionId").getAsString(), second.get("sessionId").getAsString());
        assertTrue(end.get("connectedTime").getAsLong() > 0);
        assertEquals(2, end.get("type").getAsInt());
        assertEquals("de", end.get("userLocation").getAsString());
        assertTrue(end.get("sessionId").getAsString().endsWith("_10.0.0.5"));
    }

    /**
     * Two sessions, each stopped while pinging: the upload carries the running average of that
     * session's replies, which lies between their minimum and maximum.
     */
    @Test
    public void pingUploadAveragesTheSessionsOwnReplies() throws Exception {
        // Pings the loopback address, and the before run has one packet.
        AppPrefs.putString("PREF_APP_SETTING", "{\"ping\":1,\"pingAddress\":\"127.0.0.1\","
                + "\"beforePacketTotal\":1,\"afterPacketTotal\":0,\"afterPingInterval\":10}");
        ItemAppSetting.resetValues();
        PingManager manager = PingManager.getInstance();
        for (int session = 1; session <= 2; session++) {
            manager.startBeforePing(1);
            // Busy-waits until the before run has stored its summary.
            while (manager.model.getBefore() == null) {
                Thread.sleep(10);
            }
            SessionModel sessionModel = new SessionModel();
            sessionModel.setSessionId("s" + session);
            manager.startAfterPing(sessionModel);
            // The reply counts differ between the two sessions; only session 2's upload is checked
            // below.
            long replies = session == 1 ? 20 : 2;
            while (manager.model.getAfter() == null || manager.model.getAfter().getPacketTotal() < replies) {
                Thread.sleep(10);
            }
            // Stopping triggers the upload; await counts uploads across both sessions, so the n-th
            // session expects n.
            manager.stopPing();
            await("server/insertPing", session);
        }
        JsonObject sent = server.requests("server/insertPing").get(1).json().getAsJsonObject();
        assertEquals("s2", sent.get("sessionId").getAsString());
        JsonObject after = sent.getAsJsonObject("after");
        // getAsLong truncates the float times to whole milliseconds before these comparisons.
        assertTrue(after.toString(), after.get("avgTime").getAsLong() <= after.get("maxTime").getAsLong());
        assertTrue(after.toString(), after.get("avgTime").getAsLong() >= after.get("minTime").getAsLong());
    }
}
