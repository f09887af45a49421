/*
 * Drives the app's launch path in Robolectric. Each test builds a fresh AppRun, launches a screen,
 * moves through the screens the app opens with next(timeout) and settle(ms), and asserts on screen
 * text, the server's recorded requests and AppPrefs. The process-wide app settings and the
 * FullScreenAdManager singleton are reset before each test so one test's values cannot leak into
 * the next, and the run is stopped after each. Dialog buttons are pressed through tap(), which
 * idles the main looper so the click's effect has landed before the next assertion.
 */
package com.fast.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.activity.update.UpdateActivity;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.gson.JsonObject;

import app.ads.FullScreenAdManager;
import app.common.AppPrefs;
import local.server.StandInServer.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Resets the process-wide app settings so overrides made by an earlier test do not carry
        // over.
        ItemAppSetting.resetValues();
        // Cleared so no test inherits an ad manager built for an earlier test's activity.
        FullScreenAdManager.instance = null;
    }

    @After
    public void tearDown() {
        // Ends this test's run so its server does not keep answering into the next test.
        run.stop();
    }

    private static android.app.AlertDialog dialog() {
        // Returns the latest AlertDialog shown anywhere in the process. The cast assumes the
        // framework AlertDialog class.
        return (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the latest dialog; the dialog hands the tap on through the main looper. */
    private static void tap(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashLoadsTheAppSettingsThenTheHomeScreenShowsTheOptimalLocation() throws Exception {
        run.launch(SplashActivity.class);
        Activity main = run.next(10000);
        assertTrue(main instanceof MainActivity);
        // Lets the home screen's asynchronous work finish before its text is read.
        run.settle(1000);
        String screen = AppRun.screen(main);
        assertTrue(screen, screen.contains("NOT CONNECTED") && screen.contains("Optimal Location"));
        assertEquals(1, run.server.requests("appsetting/getAppSettingVpn").size());
        assertEquals(run.server.baseUrl(), AppPrefs.getString("PREF_DOMAIN_LAST", ""));
        assertTrue(AppPrefs.getString("PREF_APP_SETTING", "").contains("maxAdmobClickAds"));
    }

    @Test
    public void aFailedDomainGivesWayToTheNextAndNoneLeftOffersARestart() throws Exception {
        // The remote config lists two domains: a local port first and this server's own URL
        // second. The app therefore has to move on to the second domain to reach MainActivity,
        // while the list keeps its order, as the get(0) check shows.
        run.server.handle("remoteconfig", request -> {
            JsonObject values = new JsonObject();
            values.addProperty("domain", "{\"data\":[{\"domain\":\"http://127.0.0.1:9/\"},{\"domain\":\"" + request.baseUrl + "\"}]}");
            return Response.json(200, values);
        });
        run.launch(SplashActivity.class);
        assertTrue(run.next(10000) instanceof MainActivity);
        assertEquals("http://127.0.0.1:9/", FastVpnApplication.instance.domains.get(0).getDomain());

        // When the settings call fails once more, the second launch opens no new screen within 3 s
        // and shows a dialog instead. The dialog's negative button finishes the splash.
        run.server.failNext("appsetting/getAppSettingVpn", 1, 500);
        SplashActivity splash = run.launch(SplashActivity.class);
        assertEquals(null, run.next(3000));
        assertTrue(dialog().isShowing());
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashOffersARestartAndAFailedConfigOpensTheUpdateScreen() throws Exception {
        // With no active network the splash never asks for the remote config and offers a restart
        // instead. The positive button launches SplashActivity again.
        ConnectivityManager connectivity = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        run.launch(SplashActivity.class);
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(run.next(2000) instanceof SplashActivity);
        assertTrue(run.server.requests("remoteconfig").isEmpty());

        // Once a connected Wi-Fi network is restored and the config call fails once, the splash
        // opens UpdateActivity instead of the home screen.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        run.server.failNext("remoteconfig", 1, 500);
        run.launch(SplashActivity.class);
        assertTrue(run.next(5000) instanceof UpdateActivity);
    }

    @Test
    public void mainScreenAsksForConsentAndConfirmsLeaving() throws Exception {
        MainActivity main = run.launch(MainActivity.class);
        // Launching MainActivity directly shows one consent form. Closing that form with
        // NON_PERSONALIZED has to store the status, which is read back through
        // requestConsentInfoUpdate. The listener runs before the call returns, since stored[0] is
        // checked straight after it.
        assertEquals(1, ConsentForm.closeShownForms(ConsentStatus.NON_PERSONALIZED, false));
        final ConsentStatus[] stored = new ConsentStatus[1];
        ConsentInformation.getInstance(main).requestConsentInfoUpdate(new String[]{"id"}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus status) {
                stored[0] = status;
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
            }
        });
        assertEquals(ConsentStatus.NON_PERSONALIZED, stored[0]);

        // Back asks for confirmation first. The negative button keeps the activity open and the
        // positive one finishes it.
        main.onBackPressed();
        assertTrue(AppRun.screen(main).contains("Do you want to exit App?"));
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
