/*
 * Each test asks AppPrefs.loadBanner for ad types, drives the pending AdMob loads by hand through
 * StandIn and lets FAN fail by idling the main looper, then compares the slot events in the order
 * they came. Type 1 asks AdMob first and type 2 asks FAN first, while the day's counter decides
 * whether AdMob may be asked at all.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandIn;

import app.common.AppPrefs;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner slot's fallback from one network to the other. FAN's SDK answers every native load
 * here with an error (its ad code cannot load on the JVM) once the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerFallbackTest {

    private Activity activity;
    private LinearLayout container;
    private final StringBuilder events = new StringBuilder();
    /**
     * Events are appended as " loaded N" or " error N", so a whole sequence is checked with one
     * string comparison.
     */
    private final AdSlotCallback slots = new AdSlotCallback() {
        @Override
        public void onLoaded(int slot) {
            events.append(" loaded ").append(slot);
        }

        @Override
        public void onError(int slot) {
            events.append(" error ").append(slot);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        // Sets the daily AdMob cap to 1, then resets ItemAppSetting so these settings are the ones
        // read.
        AppPrefs.putString("PREF_APP_SETTING", "{\"maxAdmobClickAds\":1}");
        ItemAppSetting.resetValues();
        StandIn.reset();
    }

    private void letFanAnswer() {
        // Advances the paused main looper by five seconds so FAN's queued error callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void failedAdmobBannerFallsBackToFan() {
        AppPrefs.loadBanner(activity, 1, container, slots);
        assertEquals(1, StandIn.failPendingLoads(3));
        // The AdMob failure alone reports nothing; the slot waits for FAN.
        assertEquals("", events.toString());
        letFanAnswer();
        assertEquals(" error 1", events.toString());
    }

    @Test
    public void failedFanNativeFallsBackToAdmobBanner() {
        AppPrefs.loadBanner(activity, 2, container, slots);
        letFanAnswer();
        assertEquals(1, StandIn.completePendingLoads());
        assertEquals(" loaded 2", events.toString());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void pastTheDailyAdmobCapOnlyFanIsAsked() {
        // Today's counter is 2, above the cap of 1.
        AppPrefs.putInt(AppPrefs.getDateKey(System.currentTimeMillis()), 2);
        AppPrefs.loadBanner(activity, 1, container, slots);
        AppPrefs.loadBanner(activity, 2, container, slots);
        AppPrefs.loadBanner(activity, 3, container, slots);
        letFanAnswer();
        // No AdMob load is pending for any of the three types.
        assertEquals(0, StandIn.completePendingLoads());
        // Type 1 went to FAN alone; type 2's fallback fails past the cap; type 3 asked nothing.
        assertEquals(" error 1 error 2", events.toString());
    }
}
