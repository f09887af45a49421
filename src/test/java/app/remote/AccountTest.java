/*
 * Runs HydraSessionManager's account calls (anonymous login, session clear, country list, logout)
 * against a local StandInServer whose URL is stored under HydraSdk.PREF_BASE_URL. Each test checks
 * both the callback's outcome and the requests the server recorded. Answers are posted to the main
 * looper, so waitFor idles it while it polls a condition, and Result keeps whichever success,
 * completion or error arrives. The retry test instead advances Robolectric's clock by each
 * scheduled delay to read the backoff sequence.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppPrefs;
import app.remote.api.LoginRequest;
import app.remote.api.client.RequestParams;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.prefs.PreferenceStore;
import app.task.Promise;
import local.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The SDK's account jobs through HydraSessionManager against the stand-in SDK backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Records what a callback got. */
    @SuppressWarnings("rawtypes")
    static final class Result implements Callback, CompletionCallback {
        /**
         * Null until a callback fires; volatile, so the polling loop sees a write made on another
         * thread.
         */
        volatile Object value;

        public void onSuccess(Object v) { value = v; }
        /**
         * Completion stores the marker string "complete", so one field can tell completion apart
         * from a success value or an error.
         */
        public void complete() { value = "complete"; }
        public void onError(HydraException e) { value = e; }
    }

    private StandInServer server;
    private HydraSessionManager client;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        // The base URL is stored before getClient is called, so the client is fetched after the
        // server address is known.
        AppPrefs.putString(HydraSdk.PREF_BASE_URL, server.baseUrl());
        client = HydraSdk.apiManager.getClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits up to 10 s, idling the main looper (where the SDK posts its answers). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before any idling, so a condition that is already true returns
        // at once without running queued tasks; otherwise it idles, asserts the deadline, then
        // sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private void login() throws InterruptedException {
        Result login = new Result();
        client.fetchUser(new LoginRequest("anonymous"), login);
        waitFor(() -> login.value != null);
        // The failure message is the recorded value, so a failed login shows the error it got.
        assertFalse(String.valueOf(login.value), login.value instanceof HydraException);
    }

    @Test
    public void anonymousLoginStoresTheToken() throws Exception {
        assertFalse(client.isAuthorized());
        login();
        assertTrue(client.isAuthorized());
        // Exactly one login request reached the server.
        assertEquals(1, server.requests("login").size());
        Promise<Object> reset = client.clearSession();
        // clearSession returns a Promise; the test waits until it is no longer incomplete and
        // expects no error, and the stored login type is still "anonymous" afterwards, unlike
        // after logout below.
        waitFor(() -> !reset.isIncomplete());
        assertNull(reset.getError());
        assertEquals("anonymous", PreferenceStore.getInstance(AppPrefs.context).getString("hydra_login_type", ""));
    }

    @Test
    public void countriesArrive() throws Exception {
        login();
        Result countries = new Result();
        client.fetchCountries(RequestParams.HYDRA_TCP, countries);
        waitFor(() -> countries.value != null);
        assertEquals(3, ((List<?>) countries.value).size());
        // The greedy pattern strips everything up to the last "type=", so this passes only while
        // type is the last query parameter.
        assertEquals("hydra_tcp", server.requests("countries").get(0).query.replaceAll(".*type=", ""));
    }

    @Test
    public void unauthorizedAnswerLogsInAgain() throws Exception {
        login();
        // The next countries request gets 401 once; the expected recovery is one logout, a second
        // login and a repeated countries request, hence the counts 2, 1 and 2.
        server.failNext("countries", 1, 401);
        Result countries = new Result();
        client.fetchCountries(RequestParams.HYDRA_TCP, countries);
        waitFor(() -> countries.value != null);
        assertEquals(3, ((List<?>) countries.value).size());
        assertEquals(2, server.requests("login").size());
        assertEquals(1, server.requests("logout").size());
        assertEquals(2, server.requests("countries").size());
    }

    @Test
    public void networkFailureRetriesThenFails() throws Exception {
        // Status 0 for the next 1000 login requests keeps every attempt failing at the network
        // level.
        server.failNext("login", 1000, 0);
        Result login = new Result();
        client.fetchUser(new LoginRequest("anonymous"), login);
        List<Long> delays = new ArrayList<>();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; login.value == null; Thread.sleep(10)) {
            main.idle();
            // The scheduled time is in uptime, so subtracting SystemClock.uptimeMillis gives the
            // wait still ahead; only positive waits are recorded and skipped with idleFor, because
            // idle has already run whatever was due.
            long delay = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (login.value == null && delay > 0) {
                delays.add(delay);
                main.idleFor(Duration.ofMillis(delay));
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        // Three retries, 2 s, 4 s and 6 s apart, before the login fails with
        // NetworkRelatedException.
        assertEquals("[2000, 4000, 6000]", delays.toString());
        assertTrue(String.valueOf(login.value), login.value instanceof NetworkRelatedException);
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        login();
        Result done = new Result();
        // Calls the API's logout directly, with LogoutCallback passing the outcome to done; the
        // test expects completion, no authorization and an empty stored login type.
        client.api.logout(new LogoutCallback(client, done));
        waitFor(() -> done.value != null);
        assertEquals("complete", done.value);
        assertFalse(client.isAuthorized());
        assertEquals("", PreferenceStore.getInstance(AppPrefs.context).getString("hydra_login_type", ""));
        // The logout request carries a query string.
        assertNotNull(server.requests("logout").get(0).query);
    }
}
