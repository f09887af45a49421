/*
 * Runs HomePresenter's requests through the real backend and IP-lookup clients against a local
 * StandInServer. A recording view collects each callback in a thread-safe list. Each test then
 * polls until the expected callback, pref value or request count appears. setUp points both domain
 * prefs at the server and resets the client singletons before building the presenter, so each test
 * starts with fresh clients and no leftover app settings. The tests cover server-list paging and
 * cache fallback, server detail, app settings and failed-domain records, the domain list, single
 * and batch IP lookups, session-insert retries and request headers.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fast.vpn.FastVpnApplication;
import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.data.server.ItemAppSettingRequest;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ItemDomain;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.model.SessionModel;
import com.google.firebase.messaging.FirebaseMessaging;

import app.common.AppPrefs;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import local.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HomePresenter's jobs through the real backend and IP-lookup clients against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /** Test helper: records each view call's name and argument, in order, from any thread. */
    static final class View implements HomeCallback {
        /**
         * Callbacks arrive on OkHttp threads while the test thread reads and removes entries, so a
         * copy-on-write list keeps iteration in names() from failing mid-update.
         */
        final List<Object[]> calls = new CopyOnWriteArrayList<>();

        void add(String name, Object arg) { calls.add(new Object[]{name, arg}); }
        public boolean isAdded() { return true; }
        public void showIpLocal(IpLocalModel m) { add("showIpLocal", m); }
        public void showLoading(boolean loading) { add("showLoading", loading); }
        public void showIpInfo(List<IpLocalModel> list) { add("showIpInfo", list); }
        public void showAppSetting(ItemAppSetting s) { add("showAppSetting", s); }
        /**
         * The boolean flag is dropped here and in showCachedServers; the tests compare only the
         * lists.
         */
        public void showServers(boolean shuffle, List<ServerModel> list) { add("showServers", list); }
        public void showError(ErrorModel e) { add("showError", e); }
        public void showServer(ServerModel s) { add("showServer", s); }
        public void showServerError(ErrorModel e) { add("showServerError", e); }
        public void showCachedServers(boolean refresh, List<ServerModel> list) { add("showCachedServers", list); }
    }

    private StandInServer server;
    private final View view = new View();
    private HomePresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        AppPrefs.putString("PREF_DOMAIN_LAST", server.baseUrl());
        AppPrefs.putString("PREF_IP_API_DOMAIN", server.baseUrl());
        // Clears the shared ItemAppSetting values so one test's stored setting does not leak into
        // the next.
        ItemAppSetting.resetValues();
        BaseService.resetInstance();
        ApiClient.resetInstance();
        presenter = new HomePresenter(view);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits up to 10 s for done. Retrofit calls back on OkHttp's threads here (it picks Android's
     * main-thread executor only on Dalvik); the main looper is idled too, in case of a post.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass checks done, then idles the main looper, then fails once the 10 s deadline has
        // passed, then sleeps 10 ms; the failure message lists every call the view has received so
        // far.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out; view got " + names(), System.currentTimeMillis() < end);
        }
    }

    private List<Object> names() {
        List<Object> names = new ArrayList<>();
        view.calls.forEach(call -> names.add(call[0]));
        return names;
    }

    /** Waits until the view got name, then takes that call's argument. */
    @SuppressWarnings("unchecked")
    private <T> T await(String name) throws InterruptedException {
        waitFor(() -> names().contains(name));
        // Removing the first matching call lets a later await for the same name wait for a fresh
        // call instead of matching this one again.
        return (T) view.calls.remove(names().indexOf(name))[1];
    }

    /** Waits until n requests reached path, then 300 ms more for late retries. */
    private List<StandInServer.Request> requests(String path, int n) throws InterruptedException {
        waitFor(() -> server.requests(path).size() >= n);
        // The extra 300 ms lets surplus retries arrive, so equality checks on the count catch too
        // many requests as well as too few.
        Thread.sleep(300);
        return server.requests(path);
    }

    @Test
    public void serverListIsPagedCachedOnRefreshAndFallsBackToTheCache() throws Exception {
        presenter.requestServers(true, 2);
        // A refresh of type 2 yields two servers of that type, saved as JSON under LIST_SERVER,
        // and the body asks for limit 120 at offset 0.
        List<ServerModel> fresh = await("showCachedServers");
        assertEquals(2, fresh.size());
        assertEquals(2, fresh.get(0).getType());
        assertTrue(AppPrefs.getString("LIST_SERVER", "").contains(fresh.get(1).getCountryName()));
        assertTrue(server.requests("server/getListServerV2").get(0).body.matches(".*\"type\":2,\"limit\":120,\"offset\":0.*"));

        presenter.requestServers(false, 2);
        assertTrue(((List<?>) await("showCachedServers")).isEmpty());

        // With one 500 answer, a refresh still shows the two servers cached by the first call.
        server.failNext("server/getListServerV2", 1, 500);
        presenter.requestServers(true, 1);
        assertEquals(2, ((List<?>) await("showCachedServers")).size());

        // Once the cache is emptied, the same failure has nothing to fall back on and reaches
        // showServerError.
        AppPrefs.putString("LIST_SERVER", "");
        server.failNext("server/getListServerV2", 1, 500);
        presenter.requestServers(true, 1);
        await("showServerError");
    }

    @Test
    public void serverDetailReachesTheViewAndAnUnknownServerAnError() throws Exception {
        ServerModel model = new ServerModel();
        model.id = 3;
        presenter.loadServerDetail(model);
        assertEquals("Frankfurt", this.<ServerModel>await("showServer").getCity());

        model.id = 99;
        presenter.loadServerDetail(model);
        assertEquals("default", this.<ErrorModel>await("showError").getMsg());
    }

    @Test
    public void appSettingIsStoredAndShownAndAFailureRecordsTheDomain() throws Exception {
        presenter.requestAppSetting(new ItemAppSettingRequest());
        // A successful answer is stored both as JSON in PREF_APP_SETTING and in the ItemAppSetting
        // singleton.
        assertEquals(5, this.<ItemAppSetting>await("showAppSetting").getAfterPacketTotal());
        assertTrue(AppPrefs.getString("PREF_APP_SETTING", "").contains("\"afterPacketTotal\":5"));
        assertEquals(5, ItemAppSetting.getInstance().getAfterPacketTotal());

        // One 500 answer and then one dropped connection (status 0) each reach showServerError and
        // each leave one domain record; the first record holds the server URL and the log "500".
        server.failNext("appsetting/getAppSettingVpn", 1, 500);
        presenter.requestAppSetting(new ItemAppSettingRequest());
        await("showServerError");
        server.failNext("appsetting/getAppSettingVpn", 1, 0);
        presenter.requestAppSetting(new ItemAppSettingRequest());
        await("showServerError");
        List<ItemDomain> domains = FastVpnApplication.instance.domains;
        assertEquals(2, domains.size());
        assertEquals(server.baseUrl(), domains.get(0).getDomain());
        assertEquals("500", domains.get(0).getLog());
    }

    @Test
    public void domainListIsStored() throws Exception {
        presenter.requestDomains();
        // Nothing reaches the view here, so the test waits on the pref itself.
        waitFor(() -> !AppPrefs.getString("PREF_LIST_DOMAIN", "").isEmpty());
        assertTrue(AppPrefs.getString("PREF_LIST_DOMAIN", "").contains("{\"domain\":\"" + server.baseUrl() + "\""));
    }

    @Test
    public void ipLookupIsStoredShownAndSubscribesTheCarrierTopicWhenItHasNoCountry() throws Exception {
        // The carrier country "fr" is the topic expected once the lookup comes back without a
        // country.
        AppPrefs.putString("PREF_CARRIER_COUNTRY_CODE", "fr");
        BaseService before = BaseService.getInstance();
        // A caller the service can't place: no country.
        server.handle("json", request -> new StandInServer.Response(200,
                "{\"status\":\"fail\",\"message\":\"private range\",\"query\":\"10.0.0.2\"}"));
        presenter.loadIpLocal();
        assertEquals("10.0.0.2", this.<IpLocalModel>await("showIpLocal").getQuery());
        waitFor(() -> FirebaseMessaging.getInstance().getSubscribedTopics().contains("fr"));
        assertTrue(AppPrefs.getString("PREF_IP_LOCAL", "").contains("\"query\":\"10.0.0.2\""));
        // A new BaseService instance after the lookup shows the presenter replaced the shared
        // client.
        assertNotSame(before, BaseService.getInstance());

        // With PREF_APP_SETTING holding ping 1, later lookups send no request. The second call is
        // answered from PREF_IP_LOCAL. The third, with that pref unparsable, shows nothing, and
        // the server still counts one lookup.
        AppPrefs.putString("PREF_APP_SETTING", "{\"ping\":1}");
        ItemAppSetting.resetValues();
        presenter.loadIpLocal();
        assertEquals("10.0.0.2", this.<IpLocalModel>await("showIpLocal").getQuery());
        AppPrefs.putString("PREF_IP_LOCAL", "not json");
        presenter.loadIpLocal();
        assertEquals(1, requests("json", 1).size());
        assertFalse(names().contains("showIpLocal"));
    }

    @Test
    public void batchLookupAnswersEachQuery() throws Exception {
        IpLocalModel us = new IpLocalModel();
        us.setQuery("192.0.2.10");
        IpLocalModel de = new IpLocalModel();
        de.setQuery("198.51.100.10");
        presenter.submitIpList(Arrays.asList(us, de));
        List<IpLocalModel> answers = await("showIpInfo");
        assertEquals("US", answers.get(0).getCountryCode());
        assertEquals("Germany", answers.get(1).getCountry());
        assertEquals("198.51.100.10", answers.get(1).getQuery());
    }

    @Test
    public void sessionInsertRetriesDroppedConnectionsFiveTimesButNotErrorAnswers() throws Exception {
        SessionModel session = new SessionModel();
        // Nine dropped connections queued, yet only six requests arrive: the first try plus five
        // retries, after which the presenter gives up.
        server.failNext("server/insertSession", 9, 0);
        presenter.insertSession(session);
        assertEquals(6, requests("server/insertSession", 6).size());

        // One more dropped connection and then success adds two requests, eight in all; the last
        // body carries the session id.
        server.failNext("server/insertSession", 1, 0);
        presenter.insertSession(session);
        List<StandInServer.Request> sent = requests("server/insertSession", 8);
        assertEquals(8, sent.size());
        assertTrue(sent.get(7).body.contains("\"sessionId\":\"" + session.sessionId + "\""));

        // A 500 answer adds exactly one request, so error answers are not retried.
        server.failNext("server/insertSession", 1, 500);
        presenter.insertSession(session);
        assertEquals(9, requests("server/insertSession", 9).size());
    }

    @Test
    public void backendRequestsCarryTheHeaders() throws Exception {
        AppPrefs.putString("PREF_IP_LOCAL", "{\"countryCode\":\"gb \"}");
        AppPrefs.putString("PREF_CARRIER_CODE", "carrier-1");
        long start = System.currentTimeMillis();
        // Reset after writing the prefs so the new presenter's client builds its headers from
        // them.
        BaseService.resetInstance();
        new HomePresenter(view).requestAppSetting(new ItemAppSettingRequest());
        await("showAppSetting");
        StandInServer.Request request = server.requests("appsetting/getAppSettingVpn").get(0);
        String auth = request.header("Authorization");
        // Authorization is a 13-digit millisecond timestamp followed by 64 hex digits, and that
        // timestamp is no earlier than the test start.
        assertTrue(auth, auth.matches("\\d{13}[0-9a-f]{64}"));
        assertTrue(Long.parseLong(auth.substring(0, 13)) >= start);
        assertEquals("1", request.header("DeviceType"));
        assertEquals("leafvpn.freevpn.ipchanger.unblocksites", request.header("AppPackage"));
        // The stored country code "gb " arrives trimmed and upper-cased as "GB".
        assertEquals("GB", request.header("CountryCode"));
        assertEquals("carrier-1", request.header("Carrier"));
        assertEquals("1", request.header("Version"));
    }
}
