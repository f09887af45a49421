/*
 * Drives the reward, disconnect and feedback dialogs on a Robolectric activity by clicking their
 * views, and checks the callbacks each click fires, in order, through the shared events buffer.
 * Every click is followed by idling the main looper, so work the click handler posts has run
 * before the next assertion. setUp resets ItemAppSetting values and StandIn before each test, so
 * one test's state does not carry into the next. The feedback test points the app at a local
 * StandInServer and checks the JSON body the dialog sends there.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.StandIn;
import com.google.gson.JsonObject;

import app.ads.SessionManager;
import app.common.AppPrefs;
import local.server.StandInServer;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The reward, disconnect and feedback dialogs: what each button reports or sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {

    private Activity activity;
    /**
     * Each listener callback appends a space and then its name, which is why every expected string
     * starts with a space; JUnit builds a new instance per test, so the buffer starts empty each
     * time.
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the dialogs have a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemAppSetting.resetValues();
        StandIn.reset();
    }

    /**
     * Clicks the view with the given id inside a dialog's window, then runs every pending
     * main-looper task, so callbacks posted by the click have fired before this returns.
     */
    private void click(Window window, int id) {
        window.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardDialogButtons() {
        RewardDialog.RewardListener listener = new RewardDialog.RewardListener() {
            @Override
            public void onClose() {
                events.append(" close");
            }

            @Override
            public void onDismiss() {
                events.append(" dismiss");
            }

            @Override
            public void onWatch() {
                events.append(" watch");
            }
        };
        RewardDialog dialog = new RewardDialog(activity);
        // Runs any main-looper tasks queued while the dialog was constructed, before it is first
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        // Each showDialog call returns its own AlertDialog, so the two clicks act on two separate
        // dialogs that share one listener.
        click(dialog.showDialog(activity, listener).getWindow(), R.id.tvWatch);
        click(dialog.showDialog(activity, listener).getWindow(), R.id.imgClose);
        // Watch then close yields watch, dismiss, close, dismiss: each button reports its own
        // callback first and the dismiss callback after it.
        assertEquals(" watch dismiss close dismiss", events.toString());
    }

    @Test
    public void disconnectDialogShowsItsAdAndReportsEachButton() {
        DisconnectDialog.DisconnectListener listener = new DisconnectDialog.DisconnectListener() {
            @Override
            public void onDismiss() {
                events.append(" dismiss");
            }

            @Override
            public void onDisconnect() {
                events.append(" disconnect");
            }

            @Override
            public void onCancel() {
                events.append(" cancel");
            }
        };
        DisconnectDialog loader = new DisconnectDialog(activity);
        loader.showDisconnect(listener);
        // completePendingLoads returns how many ad loads were waiting, so 1 means showDisconnect
        // asked for exactly one ad; completing it puts the ad in adView as its only child.
        assertEquals(1, StandIn.completePendingLoads());
        assertEquals(1, loader.adView.getChildCount());
        click(loader.dialog.getWindow(), R.id.tvCancel);
        // The test expects Cancel to leave the ad container empty.
        assertEquals(0, loader.adView.getChildCount());

        // No pending load is completed this time, so the Disconnect button is expected to report
        // even when no ad has arrived.
        loader.showDisconnect(listener);
        click(loader.dialog.getWindow(), R.id.tvDisconnect);
        assertEquals(" cancel dismiss disconnect dismiss", events.toString());
    }

    @Test
    public void feedbackSendsRatingAndReasonToTheServer() throws Exception {
        // The finally block stops the server even when an assertion fails.
        StandInServer server = new StandInServer().start();
        try {
            AppPrefs.putString("PREF_DOMAIN_LAST", server.baseUrl());
            // Drops the cached BaseService and SessionManager, so neither is reused from an
            // earlier test with an older URL or session.
            BaseService.resetInstance();
            SessionManager.instance = null;
            AppPrefs.putString("PREF_LAST_SESSION", "{\"sessionId\":\"s1\",\"type\":2}");

            AlertDialog dialog = new FeedbackDialog().showFeedback(activity, false);
            Window window = dialog.getWindow();
            RatingBar ratingBar = window.findViewById(R.id.ratingBar);
            // Calls the listener directly with fromUser true, as a touch would; the test expects a
            // rating of 2 to hide btnOK.
            ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, 2f, true);
            assertEquals(View.GONE, window.findViewById(R.id.btnOK).getVisibility());
            ((RadioGroup) window.findViewById(R.id.radioGroup)).check(R.id.radio3);
            ((EditText) window.findViewById(R.id.edtComment)).setText("mail site");
            assertEquals("Discard", ((Button) window.findViewById(R.id.btnCancel)).getText().toString());
            click(window, R.id.btnOK);

            // Polls up to 100 times at 50 ms, about 5 s in all, because the request reaches the
            // server on another thread; if nothing arrives, get(0) below fails.
            for (int i = 0; i < 100 && server.requests("server/insertFeedBack").isEmpty(); i++) {
                Thread.sleep(50);
            }
            JsonObject sent = server.requests("server/insertFeedBack").get(0).json().getAsJsonObject();
            assertEquals("s1", sent.get("sessionId").getAsString());
            // The saved session has type 2, and the test expects the request to carry -2.
            assertEquals(-2, sent.get("type").getAsInt());
            assertEquals(2f, sent.get("rating").getAsFloat(), 0f);
            // Checking radio3 is expected to send reason 3, and the comment text goes out
            // unchanged as reasonDetail.
            assertEquals(3, sent.get("reason").getAsInt());
            assertEquals("mail site", sent.get("reasonDetail").getAsString());
        } finally {
            server.stop();
        }
    }
}
