/*
 * Drives ServerActivity under Robolectric against a StandInServer that each test starts and sets
 * as PREF_DOMAIN_LAST, so the server list the picker loads comes from that server. setUp clears
 * static state the activity reads, which is the app settings, the shared BaseService, the
 * RewardAdManager singleton and StandIn, so one test does not leak into the next. tearDown drops
 * the pro flag and stops the server. Each test opens the picker through open, which idles the main
 * looper until the free list fills. It then acts on the FreeFragment's views through tap and
 * clickConnect and checks the result intent and whether the activity is finishing.
 */
package com.fast.vpn.activity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.vpn.activity.premium.util.ItemBillingStatus;
import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ServerModel;
import com.google.android.gms.ads.StandIn;

import app.ads.RewardAdManager;
import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import local.server.StandInServer;
import local.server.StandInServer.Response;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server picker against the stand-in server: list, search, the premium gate, the reward-gated
 * pick, the result and the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {

    /**
     * Started fresh for each test. Its baseUrl becomes the domain the activity requests, and the
     * list test reads back its request log.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // Must be set before open builds the activity, or the list request would not reach the
        // local server.
        AppPrefs.putString("PREF_DOMAIN_LAST", server.baseUrl());
        // Gives the premium gate a known offer URL, which the premium test expects as the data of
        // the next started activity.
        AppPrefs.putString("PREF_APP_SETTING", "{\"premiumUrl\":\"https://premium.example/\"}");
        // Static state would otherwise carry over from the previous test. RewardAdManager is left
        // null so that each test decides when it exists.
        ItemAppSetting.resetValues();
        BaseService.resetInstance();
        RewardAdManager.instance = null;
        StandIn.reset();
    }

    @After
    public void tearDown() {
        // Undoes the pro flag that the paid-user test sets, so later tests see an unpaid user.
        ItemBillingStatus.setProVersionForTest(false);
        server.stop();
    }

    /** Opens the picker as the home screen does and waits (up to 10 s) for the list. */
    private ServerActivity open(boolean showFree) throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra(ServerActivity.EXTRA_SHOW_FREE, showFree);
        intent.putExtra(ServerActivity.EXTRA_IS_MAIN_VIEW, true);
        // setup() runs create, start and resume, so freeFragment exists before the polling starts.
        ServerActivity activity = Robolectric.buildActivity(ServerActivity.class, intent).setup().get();
        // Polls every 10 ms. The list arrives over HTTP, and idling the main looper runs the
        // posted work that fills filteredServers. The assert fails the test once 10 s pass with
        // the list still empty.
        for (long end = System.currentTimeMillis() + 10000; activity.freeFragment.filteredServers.isEmpty(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no server list", System.currentTimeMillis() < end);
        }
        return activity;
    }

    private static List<String> names(FreeFragment fragment) {
        List<String> names = new ArrayList<>();
        // Reads the rows through the ListView's adapter, so the result reflects the search filter.
        for (int i = 0; i < fragment.lvServer.getAdapter().getCount(); i++) {
            names.add(((ServerModel) fragment.lvServer.getAdapter().getItem(i)).getCountryName());
        }
        return names;
    }

    /** Taps the row showing name. */
    private static void tap(FreeFragment fragment, String name) {
        ListView list = fragment.lvServer;
        // indexOf gives -1 for a name that is not shown, so callers must pass a listed name.
        int position = names(fragment).indexOf(name);
        // getView builds a real row view for performItemClick, and the position also serves as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickConnect(FreeFragment fragment) {
        fragment.tvConnect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connect, then "watch" in the reward dialog it shows. */
    private static void watch(FreeFragment fragment) {
        clickConnect(fragment);
        // Takes the latest dialog Robolectric recorded, so this works only right after
        // clickConnect has shown the reward dialog.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tvWatch).performClick();
    }

    @Test
    public void listsOneServerPerGroupAndSearchFiltersByName() throws Exception {
        FreeFragment fragment = open(true).freeFragment;
        // Expects the Optimal Location entry first, followed by one row per group.
        assertEquals(Arrays.asList("Optimal Location", "United States", "Germany", "Japan", "United Kingdom"), names(fragment));
        // The raw list cached in prefs keeps the full entries, such as the city Frankfurt behind
        // the Germany row.
        assertTrue(AppPrefs.getString("LIST_SERVER", "").contains("Frankfurt"));
        // The list request asks for servers of type 1.
        assertTrue(server.requests("server/getListServerV2").get(0).body.contains("\"type\":1"));

        // Case and surrounding spaces are ignored, so " UNITED " keeps both United rows and drops
        // Optimal Location.
        fragment.edtSearch.setText(" UNITED ");
        assertEquals(Arrays.asList("United States", "United Kingdom"), names(fragment));
        // Maps the group key "us" to its IP, which the reward test later expects in its result.
        assertEquals("192.0.2.10", fragment.groupIps.get("us"));
    }

    @Test
    public void serverWithoutACountryCodeIsListed() throws Exception {
        // Replaces the list response with one server whose countryCode is null, to check that such
        // a row still shows and can be picked.
        server.handle("server/getListServerV2", request -> new Response(200,
                "{\"data\":[{\"countryName\":\"Nowhere\",\"countryCode\":null,\"group\":\"none\",\"type\":1}]}"));
        FreeFragment fragment = open(true).freeFragment;
        tap(fragment, "Nowhere");
        assertEquals("Nowhere", fragment.selectedServer.getCountryName());
    }

    @Test
    public void pickingAFreeServerReturnsItAndFinishes() throws Exception {
        ServerActivity activity = open(true);
        FreeFragment fragment = activity.freeFragment;
        // Connect stays disabled until a server is picked.
        assertFalse(fragment.tvConnect.isEnabled());
        tap(fragment, "Germany");
        assertEquals(View.VISIBLE, fragment.cardConnect.getVisibility());
        assertTrue(fragment.tvConnect.isEnabled());

        clickConnect(fragment);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The pick comes back as the Serializable extra ITEM_SERVER and carries the full model,
        // city included.
        ServerModel picked = (ServerModel) shadowOf(activity).getResultIntent().getSerializableExtra("ITEM_SERVER");
        assertEquals("Frankfurt", picked.getCity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumServerOpensTheOfferForUnpaidUsersAndTheConnectWaitsForAReward() throws Exception {
        ServerActivity activity = open(true);
        FreeFragment fragment = activity.freeFragment;
        tap(fragment, "Japan");
        // For an unpaid user, tapping a premium row opens premiumUrl from PREF_APP_SETTING instead
        // of selecting the row.
        assertEquals("https://premium.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(fragment.selectedServer);
        assertEquals(View.GONE, fragment.cardConnect.getVisibility());

        // With a rewarded ad ready (the home screen has made the manager by then), the pick goes
        // through the reward dialog and the ad; closing the ad unrewarded keeps the picker open.
        tap(fragment, "United States");
        // setUp left the singleton null, so it is created here before the pending ad load is
        // completed.
        RewardAdManager.getInstance(activity);
        StandIn.completePendingLoads();
        watch(fragment);
        StandIn.closeShownAds();
        // Closing the ad without earnRewards must not return a result.
        assertFalse(activity.isFinishing());

        // The retry repeats the load and the watch, and this time earns the reward before closing
        // the ad.
        StandIn.completePendingLoads();
        watch(fragment);
        StandIn.earnRewards();
        StandIn.closeShownAds();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("192.0.2.10", ((ServerModel) shadowOf(activity).getResultIntent().getSerializableExtra("ITEM_SERVER")).getIp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidUsersPickPremiumServersWithoutAnAd() throws Exception {
        // Set before open so the activity sees a paid user from the start.
        ItemBillingStatus.setProVersionForTest(true);
        ServerActivity activity = open(true);
        StandIn.completePendingLoads();
        tap(activity.freeFragment, "Japan");
        clickConnect(activity.freeFragment);
        assertEquals("Tokyo", ((ServerModel) shadowOf(activity).getResultIntent().getSerializableExtra("ITEM_SERVER")).getCity());
    }

    @Test
    public void opensOnThePremiumTabAndTheTabsSwitch() throws Exception {
        ServerActivity activity = open(false);
        // With EXTRA_SHOW_FREE false, the pager starts on page 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Child 0 of the pager is taken as its tab strip. Clicking the tab labelled Servers should
        // move to page 0.
        ViewGroup strip = (ViewGroup) activity.viewPager.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            if (tab.getText().toString().equals("Servers")) {
                tab.performClick();
            }
        }
        assertEquals(0, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.imgBack).performClick();
        // Lets the debounced click listeners take clicks again in later tests.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
