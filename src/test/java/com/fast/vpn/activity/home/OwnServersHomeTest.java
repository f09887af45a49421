/*
 * Tests the own-servers home, MainActivity with its HomeFragment, which fetches a server's detail
 * from the backend and connects through OpenVPNService; the tests drive that service's Tunnel
 * directly. setUp resets the settings, the ad and session singletons and StandIn, launches
 * MainActivity and keeps its controller. tunnel() reads the running service's current process
 * thread. stall() freezes the next new tunnel and backdates the fragment's last try so the 12 s
 * watchdog treats the connect as stuck. disconnect() goes through the confirmation dialog the way
 * a user would.
 */
package com.fast.vpn.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.fast.vpn.AppRun;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.proxy.ProxyActivity;
import com.google.android.gms.ads.StandIn;
import com.google.gson.JsonObject;

import app.ads.FullScreenAdManager;
import app.ads.SessionManager;
import app.common.AppPrefs;
import app.vpn.core.VpnPauseReasons;
import de.blinkt.openvpn.core.OpenVPNService;
import leafvpn.freevpn.ipchanger.unblocksites.R;
import local.server.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The own servers' home screen (MainActivity): backend server detail, then the OpenVPN service. */
@RunWith(RobolectricTestRunner.class)
public class OwnServersHomeTest {

    private AppRun run;
    /**
     * Holds MainActivity's controller from setUp, so the proxy test can pause and resume
     * MainActivity after another screen has opened.
     */
    private ActivityController<?> mainController;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        ItemAppSetting.resetValues();
        FullScreenAdManager.instance = null;
        SessionManager.instance = null;
        StandIn.reset();
        home = (HomeFragment) run.launch(MainActivity.class).fragment;
        mainController = run.controller;
        run.settle(500);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private OpenVPNService.Tunnel tunnel() {
        // Null when no tunnel is running, as after a disconnect.
        return OpenVPNService.getProcessThread((OpenVPNService) run.services.get(OpenVPNService.class));
    }

    private void waitFor(String state) throws Exception {
        for (int i = 0; i < 100 && !state.contentEquals(home.tvConnectState.getText()); i++) {
            run.settle(100);
        }
        assertEquals(state, home.tvConnectState.getText().toString());
    }

    private void tapAndWaitFor(String state) throws Exception {
        home.imgState.performClick();
        waitFor(state);
    }

    /** Holds the next new tunnel before its handshake (the network went) past the 12 s watchdog. */
    private OpenVPNService.Tunnel stall(OpenVPNService.Tunnel previous) throws Exception {
        // Waits for a tunnel that differs from previous, so a second call skips the tunnel that
        // was already stalled.
        for (int i = 0; i < 100 && (tunnel() == null || tunnel() == previous); i++) {
            run.settle(100);
        }
        OpenVPNService.Tunnel stalled = tunnel();
        // Pausing for noNetwork keeps the handshake from finishing. Taking 13000 ms off
        // lastTryConnectTime makes the attempt look 13 s old, past the 12 s limit, without real
        // waiting.
        stalled.pause(VpnPauseReasons.PauseReason.noNetwork);
        home.lastTryConnectTime -= 13000;
        return stalled;
    }

    private void disconnect() throws Exception {
        home.imgState.performClick();
        run.settle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDisconnect).performClick();
        waitFor("NOT CONNECTED");
    }

    @Test
    public void connectsToTheServersDetailOverOpenVpnAndShowsUptimeAndTraffic() throws Exception {
        tapAndWaitFor("CONNECTED");
        assertEquals(1, run.server.requests("server/getServerDetailV1").size());
        // The profile comes from getServerDetailV1: user name optimal and a config containing
        // remote-random.
        assertEquals("optimal", tunnel().profile.username);
        assertTrue(tunnel().profile.config.contains("remote-random"));
        assertEquals("CONNECTED", home.tvLog.getText().toString());

        // Backdating connectedAt by 5000 ms makes the uptime read at least 00:00:05 after a 1.2 s
        // settle. count(3072, 1024) shows 3.0 KB down, so the first argument is the download
        // count.
        OpenVPNService.connectedAt -= 5000;
        tunnel().count(3072, 1024);
        run.settle(1200);
        assertTrue(home.tvTime.getText().toString(), home.tvTime.getText().toString().compareTo("00:00:05") >= 0);
        assertEquals("3.0 KB", home.tvDownloadTraffic.getText().toString());
    }

    @Test
    public void aConnectStuckPast12sIsDroppedAndRetriedOnceThenTheRetryDialogReconnects() throws Exception {
        home.imgState.performClick();
        OpenVPNService.Tunnel first = stall(null);
        OpenVPNService.Tunnel second = stall(first);
        // The first stalled tunnel is dropped and retried once, giving retryCount 1. The stalled
        // retry is dropped too and the failure dialog appears. Its positive button reconnects, so
        // the detail is fetched three times: first try, retry, dialog.
        assertEquals("NOPROCESS", first.state);
        assertEquals(1, home.retryCount);
        for (int i = 0; i < 100 && !AppRun.screen(run.current).contains("Failed to connect to server"); i++) {
            run.settle(100);
        }
        assertEquals("NOPROCESS", second.state);
        assertTrue(AppRun.screen(run.current).contains("Failed to connect to server"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("CONNECTED");
        assertEquals(3, run.server.requests("server/getServerDetailV1").size());
    }

    @Test
    public void disconnectShowsTheAdOnlyAfterASessionOver30s() throws Exception {
        // The full-screen ad interval is set to 0 and the HomeFragmentConnect entry to -1. The
        // pending ad load is then completed so an ad is ready at disconnect.
        ItemAppSetting.getInstance().setIntervalShowFullAds(0);
        ItemAppSetting.getInstance().getMapFullScreeAds().put("HomeFragmentConnect", -1);
        FullScreenAdManager.getInstance(run.current);
        StandIn.completePendingLoads();

        // The splash's lookup of the user's address, made here by the home's own presenter.
        home.connectHelper.loadIpLocal();
        for (int i = 0; i < 50 && AppPrefs.getString("PREF_IP_LOCAL", "").isEmpty(); i++) {
            run.settle(100);
        }
        // A server picked as MainActivity hands it on; the connect posts its session once.
        ServerModel us = new ServerModel();
        us.setId(2);
        // selectServer with id 2 connects directly. The posted session carries the detail's IP and
        // US location, the user's de location and an endTime of 0 while connected.
        home.selectServer(us);
        waitFor("CONNECTED");
        run.settle(300);
        List<StandInServer.Request> sessions = run.server.requests("server/insertSession");
        assertEquals(1, sessions.size());
        JsonObject connected = sessions.get(0).json().getAsJsonObject();
        assertEquals("192.0.2.10", connected.get("serverIp").getAsString());
        assertEquals("US", connected.get("serverLocation").getAsString());
        assertEquals("de", connected.get("userLocation").getAsString());
        assertTrue(connected.get("startTime").getAsLong() > 0);
        assertEquals(0, connected.get("endTime").getAsLong());
        // count(5000, 123456) comes back in the end post as totalDownload 5000 and totalUpload
        // 123456. REWARDED_ADS is set to 1 here and must read 0 after the disconnect.
        tunnel().count(5000, 123456);
        AppPrefs.putInt("REWARDED_ADS", 1);
        disconnect();
        // A session under 30 s shows no ad, so closeShownAds returns 0.
        assertEquals(0, StandIn.closeShownAds());
        assertNull(tunnel());
        for (int i = 0; i < 50 && run.server.requests("server/insertSession").size() < 2; i++) {
            run.settle(100);
        }
        JsonObject ended = run.server.requests("server/insertSession").get(1).json().getAsJsonObject();
        assertEquals(connected.get("sessionId"), ended.get("sessionId"));
        assertTrue(ended.get("endTime").getAsLong() > connected.get("startTime").getAsLong());
        assertEquals(123456, ended.get("totalUpload").getAsLong());
        assertEquals(5000, ended.get("totalDownload").getAsLong());
        // A used session asks for the reward again.
        assertEquals(0, AppPrefs.getInt("REWARDED_ADS", 1));

        tapAndWaitFor("CONNECTED");
        // Backdating connectedAt by 31000 ms makes this session older than 30 s, so its disconnect
        // shows one ad and leaves the log text empty.
        OpenVPNService.connectedAt -= 31000;
        disconnect();
        assertEquals(1, StandIn.closeShownAds());
        assertEquals("", home.tvLog.getText().toString());
    }

    @Test
    public void theUpdateNoticeShowsOnlyWhenTheLatestVersionIsAboveTheInstalledOne() throws Exception {
        // With the latest version set to 1 the notice stays hidden, and with 2 it shows the update
        // message. close() comes before each launch so a new fragment reads the changed setting.
        ItemAppSetting.getInstance().setAndroidVersion(1);
        run.controller.close();
        home = (HomeFragment) run.launch(MainActivity.class).fragment;
        assertEquals(View.GONE, home.tvNotification.getVisibility());

        ItemAppSetting.getInstance().setAndroidVersion(2);
        run.controller.close();
        home = (HomeFragment) run.launch(MainActivity.class).fragment;
        assertEquals(View.VISIBLE, home.tvNotification.getVisibility());
        assertEquals(ItemAppSetting.getInstance().getAndroidMsgUpdate(), home.tvNotification.getText().toString());
    }

    @Test
    public void theProxyScreenOpensFromTheHomeAndTheNextConnectKeepsTheSavedAppsOut() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.alpha";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Alpha";
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        // Installs one app that requests INTERNET, which the test then clicks as row 0. The
        // AsyncTask executor runs inline so the app list is filled without waiting.
        shadowOf(run.app.getPackageManager()).installPackage(info);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        assertEquals(View.VISIBLE, home.fmProxyMode.getVisibility());
        home.fmProxyMode.performClick();
        ProxyActivity proxy = (ProxyActivity) run.next(1000);
        run.settle(100);
        // Row 0 is selected, bypass mode is checked and the choice is saved. Pausing and resuming
        // MainActivity then shows the saved mode in the label and switch.
        proxy.adapter.getView(0, null, (ListView) proxy.findViewById(R.id.listApps)).performClick();
        proxy.radioGroup.check(R.id.proxyBypass);
        proxy.findViewById(R.id.btnSave).performClick();
        mainController.pause().resume();
        assertEquals("The selected apps bypass the VPN", home.tvProxyMode.getText().toString());
        assertTrue(home.switchProxyMode.isChecked());

        // The next connect hands the saved app to the tunnel as disallowed and leaves
        // allowedPackages empty.
        tapAndWaitFor("CONNECTED");
        assertEquals(List.of("com.example.alpha"), tunnel().disallowedPackages);
        assertTrue(tunnel().allowedPackages.isEmpty());
    }
}
