/*
 * Covers the work HydraSdk does around a session: fetching the bypass list named by the config,
 * reporting telemetry through the client's tracker, and the node ping report. Each test signs in
 * and binds through ConnectionTest.signInAndBind and points BplUpdater at the same local server.
 * start and stop wait on the shared Events list for a new CONNECTED or a final IDLE state. tracked
 * reads the events the telemetry tracker holds, so assertions see what was reported without any
 * sink outside the process.
 */
package app.remote;

import static app.remote.AccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.vpnservice.TunnelTransport;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.northghost.ucr.UCRTracker;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.AppPrefs;
import app.remote.ConnectionTest.Events;
import app.remote.prefs.PreferenceStore;
import app.transport.switchable.JsonPrefs;
import local.server.StandInServer;
import local.server.StandInServer.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's jobs around a session: bypass list, telemetry, analytics events, node ping. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    private StandInServer server;
    private final Events events = new Events();
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance(app);

    @Before
    public void setUp() throws Exception {
        server = ConnectionTest.signInAndBind(events);
        // The bypass-list files are fetched from this server as well.
        AppPrefs.putString(BplUpdater.PREF_FILES_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Only this test's listener is removed from registeredListeners.
        HydraSdk.registeredListeners.remove(events);
        TunnelTransport.connected.clear();
    }

    private Object start() throws InterruptedException {
        // Counts the CONNECTED states seen so far, so a second start waits for a new CONNECTED
        // instead of finding the one left by the first session.
        int connected = Collections.frequency(events.seen, VPNState.CONNECTED);
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.location = "us";
        Events started = new Events();
        HydraSdk.startVpn(builder.build(), started);
        waitFor(() -> started.result != null);
        // A failed start never reaches CONNECTED, so the wait is skipped for it.
        if (!(started.result instanceof Exception)) {
            waitFor(() -> Collections.frequency(events.seen, VPNState.CONNECTED) > connected);
        }
        return started.result;
    }

    private void stop() throws InterruptedException {
        Events stopped = new Events();
        HydraSdk.stopVpn("m_ui", stopped);
        // Done only when the stop has answered and the last recorded state is IDLE.
        waitFor(() -> stopped.result != null && events.seen.get(events.seen.size() - 1) == VPNState.IDLE);
    }

    private void serveConfig(String bpl) {
        server.handle("config", request -> {
            // The config answer is {"result":"OK","files":{"bpl":version}}, with the version given
            // by the caller.
            JsonObject answer = new Gson().fromJson("{\"result\":\"OK\",\"files\":{}}", JsonObject.class);
            answer.getAsJsonObject("files").addProperty("bpl", bpl);
            return Response.json(200, answer);
        });
    }

    private String bplPath(String version) {
        // The path a version's bypass list is expected to be requested under; it is used to count
        // downloads.
        return "storage/project/" + app.getPackageName() + "/files/bpl/" + version;
    }

    private String pref(String key) {
        // SDK preference keys carry the package name as a suffix; an absent key reads as "".
        return store.getString(key + app.getPackageName(), "");
    }

    /** The telemetry events tracked under a name, oldest first. */
    private static List<Map<String, String>> tracked(String name) {
        List<Map<String, String>> found = new ArrayList<>();
        // Copies the queue into an array first, so the loop walks a snapshot even if events are
        // added meanwhile.
        for (UCRTracker.Event event : HydraSdk.apiManager.getClient().telemetryTracker.tracker.events.toArray(new UCRTracker.Event[0])) {
            if (event.name.equals(name)) {
                found.add(event.params);
            }
        }
        return found;
    }

    @Test
    public void bypassListFollowsTheConfigVersion() throws Exception {
        serveConfig("v1");
        start();
        // A new version: the list is downloaded and the running session gets it as a bypass rule.
        waitFor(() -> !pref("pref:remote:file:path").isEmpty());
        String path = pref("pref:remote:file:path");
        // The downloaded file's content, starting with "# v1" and then example.com, ends up at the
        // stored path.
        assertTrue(new String(Files.readAllBytes(Paths.get(path))).startsWith("# v1\nexample.com"));
        // The first connected tunnel's session config, read from its extras, must contain a
        // DnsRule that bypasses that file.
        waitFor(() -> JsonPrefs.getSessionConfig(TunnelTransport.connected.get(0).extras).toString()
                .contains("DnsRule{bypass " + path + "}"));

        // The same version again: no download.
        stop();
        start();
        // Leaves 300 ms for any repeated download before the count is checked, which must still be
        // 1.
        Thread.sleep(300);
        assertEquals(1, server.requests(bplPath("v1")).size());
    }

    @Test
    public void telemetryAndAnalyticsReportStartsAndEnds() throws Exception {
        // The sign-in in setUp already tracked sdk_auth, with error code "0".
        assertEquals("0", tracked("sdk_auth").get(0).get("error_code"));
        // A telemetry broadcast without extras changes nothing.
        app.sendBroadcast(new Intent(app.getPackageName() + ".action.telemetry.super"));
        shadowOf(Looper.getMainLooper()).idle();
        start();
        waitFor(() -> tracked("connection_start_detailed").size() == 1);
        Map<String, String> started = tracked("connection_start_detailed").get(0);
        assertEquals("0", started.get("error_code"));
        assertTrue(started.toString(), Long.parseLong(started.get("duration")) >= 0);
        assertEquals("us", started.get("virtual_location"));

        TunnelTransport.feed(100, 250);
        // Waits until the SDK has counted the 250 received bytes; the 200 ms sleep then makes the
        // session's reported duration at least 200.
        waitFor(() -> HydraSdk.jobs.bytesRx == 250);
        Thread.sleep(200);
        stop();
        waitFor(() -> tracked("connection_end_detailed").size() == 1);
        Map<String, String> ended = tracked("connection_end_detailed").get(0);
        assertTrue(ended.toString(), Long.parseLong(ended.get("duration")) >= 200);
        // Traffic is reported as JSON, with received bytes as bytes_in and sent bytes as
        // bytes_out.
        assertEquals("{\"bytes_in\":250,\"bytes_out\":100}", ended.get("traffic"));

        // From here on, credentials are refused with TRAFFIC_EXCEED, so the third start fails.
        server.handle("credentials", request -> Response.json(200, new Gson().fromJson("{\"result\":\"TRAFFIC_EXCEED\"}", JsonObject.class)));
        start();
        waitFor(() -> tracked("connection_start_detailed").size() == 2);
        Map<String, String> failed = tracked("connection_start_detailed").get(1);
        // The failed start is still tracked as connection_start_detailed, with error code "2" and
        // the exception named with its code 191.
        assertEquals("2", failed.get("error_code"));
        assertEquals("VPNException:191", failed.get("error"));
    }

    @Test
    public void nodePingReportsThePublicIpAndTheLatencyInSeconds() throws Exception {
        server.handle("credentials", request -> Response.json(200, new Gson().fromJson(
                "{\"result\":\"OK\",\"servers\":[\"127.0.0.2:443\"],\"protocol\":\"hydra\",\"username\":\"u\",\"password\":\"p\"}",
                JsonObject.class)));
        start();
        waitFor(() -> tracked("perf").size() == 1);
        PingManager.PingReport report = new Gson().fromJson(tracked("perf").get(0).get("internal_extra_data"),
                PingManager.PingReport.class);
        // The report carries the server's address without its port.
        assertEquals("127.0.0.2", report.serverIp);
        // The caller's public IP, as the stand-in's public-IP endpoint answers it.
        assertEquals("127.0.0.1", report.ip);
        // Latency is reported in seconds, and a local ping is expected to take under one.
        assertTrue(String.valueOf(report.latency), report.latency >= 0 && report.latency < 1);
    }
}
