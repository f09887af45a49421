/*
 * Tests single screens and the push service on their own against a new StandInServer per test,
 * building activities and services directly with Robolectric instead of walking through the
 * splash. The settings and the BaseService instance are reset before each test, and the tunnel's
 * connected record is cleared after it. waitFor polls a condition while idling the main looper, so
 * callbacks from server responses get delivered on the main thread. connect() logs in and starts
 * the VPN through the SDK, so screens that check the connection find it up. host() supplies a bare
 * started Activity whose outgoing intents are captured and then replayed into the real target
 * screen.
 */
package com.fast.vpn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;
import com.anchorfree.hydrasdk.vpnservice.TunnelTransport;
import com.fast.vpn.FastVpnMessagingService;
import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.activity.server.ServerActivity;
import com.fast.vpn.activity.update.UpdateActivity;
import com.fast.vpn.activity.web.WebActivity;
import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.IpLocalModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import app.ads.SessionManager;
import app.ads.VoucherHolder;
import app.common.AppPrefs;
import app.network.ApiClient;
import de.blinkt.openvpn.core.OpenVPNService;
import app.remote.NodePingCallback;
import app.remote.api.LoginRequest;
import app.remote.callback.Callback;
import local.server.StandInServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The IP info, update, web and feedback screens and the push notification, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Started anew in setUp. Its recorded requests are what the tests assert on.
     */
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        ItemAppSetting.resetValues();
        // Drops the BaseService instance left by an earlier test.
        BaseService.resetInstance();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the connections recorded through the SDK so a tunnel brought up by connect() in
        // one test does not show in the next.
        TunnelTransport.connected.clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks the condition first and returns at once if it already holds. Otherwise it idles
        // the main looper every 10 ms, so results handed to the main thread get delivered, and
        // fails with "timed out" once 10 s pass with the condition still false.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private Activity host() {
        // A plain started Activity used as the caller. The intent a screen's start method fires is
        // recorded on it and can be passed to buildActivity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Connects the VPN through the SDK, as the home screen does. */
    private void connect() throws InterruptedException {
        // Points the SDK's base URL and the public IP lookup at this test's server before any
        // request is made.
        AppPrefs.putString(HydraSdk.PREF_BASE_URL, server.baseUrl());
        AppPrefs.putString(NodePingCallback.PREF_PUBLIC_IP_URL, server.baseUrl() + "ip");
        AtomicReference<Object> result = new AtomicReference<>();
        // One raw callback serves both steps. result receives either the value or the
        // HydraException, so waitFor ends on success or failure alike, and neither outcome is
        // asserted here.
        @SuppressWarnings("rawtypes")
        Callback done = new Callback() {
            public void onSuccess(Object value) { result.set(value); }
            public void onError(com.anchorfree.hydrasdk.exceptions.HydraException e) { result.set(e); }
        };
        HydraSdk.apiManager.getClient().fetchUser(new LoginRequest("anonymous"), done);
        waitFor(() -> result.get() != null);
        // Routes the SDK's bind to AFVpnService to a service created by Robolectric.
        AFVpnService service = Robolectric.setupService(AFVpnService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AFVpnService.class), service.onBind(null));
        // Cleared so the second waitFor waits for startVpn's own answer rather than the login's.
        result.set(null);
        HydraSdk.startVpn(new SessionConfig.Builder().build(), done);
        waitFor(() -> result.get() != null);
    }

    @Test
    public void ipInfoShowsTheLookedUpFieldsOfTheHomeScreensIpAndTheServerRowWhenConnected() throws Exception {
        AppPrefs.putString("PREF_IP_API_DOMAIN", server.baseUrl());
        // Reset after the lookup domain changes so no client holding an older domain is reused.
        ApiClient.resetInstance();
        connect();
        // The home screen hands over the selected server's address.
        IpLocalModel ip = new IpLocalModel();
        ip.setQuery("192.0.2.10");
        Activity home = host();
        IpInfoActivity.start(home, ip);
        // The intent that IpInfoActivity.start fired on host carries the IpLocalModel. Building
        // the real activity from that intent mirrors the home screen's launch.
        IpInfoActivity activity = Robolectric.buildActivity(IpInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The progress view turning GONE marks the end of the lookup.
        waitFor(() -> activity.progressLoading.getVisibility() == View.GONE);

        // The lookup is a batch request whose body names the handed-over address. The field values
        // below are what this server answers for it.
        assertTrue(server.requests("batch").get(0).body.contains("192.0.2.10"));
        assertEquals("VPN IPv4: 192.0.2.10", activity.tvIp1.getText().toString());
        assertEquals("Country name: United States", activity.tvCountryName1.getText().toString());
        assertEquals("Country code: US", activity.tvCountryCode1.getText().toString());
        assertEquals("City: Los Angeles", activity.tvRegione1.getText().toString());
        assertEquals("Timezone: America/Los_Angeles", activity.tvTimezone1.getText().toString());
        assertEquals("Zip: 90012", activity.tvZip1.getText().toString());
        // The server row shows because connect() brought the VPN up.
        assertEquals(View.VISIBLE, activity.lnlServer.getVisibility());
    }

    @Test
    public void updateOpensTheStoreAppElseItsWebPageAndTheForceGateOpensTheUpdateScreen() {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // With activity checking off, the market: intent is recorded as started even though
        // nothing resolves it.
        update.findViewById(R.id.btnUpdate).performClick();
        assertEquals("market://details?id=leafvpn.freevpn.ipchanger.unblocksites", shadowOf(update).getNextStartedActivity().getDataString());

        // No store app: only a browser takes the page.
        String page = "https://play.google.com/store/apps/details?id=leafvpn.freevpn.ipchanger.unblocksites";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // checkActivities makes a start fail when nothing resolves the intent. The market: intent
        // then fails and the screen falls back to the store web page, which the registered browser
        // resolves. Checking is switched off again afterwards so later starts are not checked.
        shadowOf(app).checkActivities(true);
        update.findViewById(R.id.btnUpdate).performClick();
        assertEquals(page, shadowOf(update).getNextStartedActivity().getDataString());
        shadowOf(app).checkActivities(false);

        // With a force-update value set, simply creating ServerActivity redirects to
        // UpdateActivity.
        ItemAppSetting.getInstance().setAndroidForceUpdate(2);
        ServerActivity picker = Robolectric.buildActivity(ServerActivity.class).create().get();
        assertEquals(UpdateActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumOfferOpensTheWebScreenWhichHidesItsLoadingViewWhenThePageFinishes() {
        // showPremium opens WebActivity on the premium URL taken from the settings. The loading
        // view stays visible until the WebViewClient reports onPageFinished, which the test
        // invokes by hand.
        String url = server.baseUrl() + "premium";
        ItemAppSetting.getInstance().setPremiumUrl(url);
        Activity home = host();
        VoucherHolder.showPremium(home);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.loading.getVisibility());

        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.loading.getVisibility());
        web.findViewById(R.id.imgBack).performClick();
        // Runs any work the click posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void mainScreenAsksOnceAboutTheLastSessionAndSendsTheRating() throws Exception {
        // The domain and the reset BaseService and SessionManager send the feedback to this
        // server. The stored last session is what makes MainActivity ask for a rating.
        AppPrefs.putString("PREF_DOMAIN_LAST", server.baseUrl());
        BaseService.resetInstance();
        SessionManager.instance = null;
        AppPrefs.putString("PREF_LAST_SESSION", "{\"sessionId\":\"s7\",\"type\":2}");
        // The home screen binds the OpenVPN service: the system's part.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, OpenVPNService.class),
                new ComponentName(app, OpenVPNService.class), Robolectric.setupService(OpenVPNService.class).onBind(null));
        // setup runs create, start and resume, and the rating dialog appears during these steps,
        // so it is the latest dialog right afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        RatingBar rating = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ratingBar);
        // Calls the listener directly with fromUser true, as a real drag would, giving a rating of
        // 5.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 5f, true);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btnOK).performClick();
        // The feedback post completes asynchronously, so the test waits until the server has it.
        // The stored last session must then be empty so the question is asked only once.
        waitFor(() -> !server.requests("server/insertFeedBack").isEmpty());
        JsonObject sent = server.requests("server/insertFeedBack").get(0).json().getAsJsonObject();
        assertEquals("s7", sent.get("sessionId").getAsString());
        assertEquals(5f, sent.get("rating").getAsFloat(), 0f);
        assertEquals("", AppPrefs.getString("PREF_LAST_SESSION", ""));
        // Its EventBus listener would outlive the test.
        main.close();
    }

    @Test
    public void pushShowsANotificationOpeningItsPage() throws Exception {
        String url = server.baseUrl() + "news";
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "New servers").putExtra("body", "Japan is back").putExtra("type", "3").putExtra("url", url);
        // The push arrives as a messaging-event intent whose extras carry the message data. create
        // plus startCommand delivers it as the system would, and the notification is posted
        // asynchronously, hence the wait.
        Robolectric.buildService(FastVpnMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New servers", shadowOf(notification).getContentTitle().toString());
        assertEquals("Japan is back", shadowOf(notification).getContentText().toString());
        // The content PendingIntent opens WebActivity with the push's url as its data.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(url, opens.getDataString());
    }
}
