package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.StandIn;

import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The interstitial rules: which network each ad type asks, the interval between two ads and the
 * daily AdMob cap; the manager starts its own first load.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdManagerTest {

    private final List<Integer> results = new ArrayList<>();
    private final FullScreenAdManager.ShowCallback callback = new FullScreenAdManager.ShowCallback() {
        @Override
        public void onResult(int result) {
            results.add(result);
        }
    };

    /**
     * Each call builds a new activity, settings and singleton, so no state carries over between
     * tests.
     */
    private FullScreenAdManager managerWith(String settings) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.putString("PREF_APP_SETTING", settings);
        ItemAppSetting.resetValues();
        FullScreenAdManager.instance = null;
        StandIn.reset();
        FullScreenAdManager manager = FullScreenAdManager.getInstance(activity);
        // Creating the manager starts exactly one load.
        assertEquals(1, StandIn.completePendingLoads());
        return manager;
    }

    @Test
    public void adTypePicksTheNetworkAndTheCloseIsReported() {
        // FAN loading is on and there is no interval, so only the ad type decides which network is
        // asked.
        FullScreenAdManager manager = managerWith("{\"intervalShowFullAds\":0,\"loadFullAdsFan\":1}");

        // A negative type never shows.
        assertFalse(manager.show(-1, callback));
        // Any other type asks the FAN ad only, which has not loaded.
        assertFalse(manager.show(5, callback));
        // FAN first; without a FAN ad the loaded AdMob ad is shown.
        assertTrue(manager.show(2, callback));
        StandIn.closeShownAds();
        // Closing the shown ad starts exactly one new load.
        assertEquals(1, StandIn.completePendingLoads());

        // The FAN dismissal reports through the same callback. The list then holds 1 and then 2.
        manager.onInterstitialDismissed(manager.fanAd);
        assertEquals(Arrays.asList(1, 2), results);
    }

    @Test
    public void intervalAndDailyAdmobCap() {
        // 60000 ms between two ads, and a cap of 0 AdMob clicks a day.
        FullScreenAdManager manager = managerWith("{\"intervalShowFullAds\":60000,\"maxAdmobClickAds\":0}");

        assertTrue(manager.show(1, callback));
        StandIn.closeShownAds();
        StandIn.completePendingLoads();
        // Refused because the last ad was shown less than 60 s ago.
        assertFalse(manager.show(1, callback));

        // A last-shown time of 0 lifts the interval, so only the cap is tested next. One click
        // already exceeds a cap of 0.
        manager.lastShownTime = 0;
        manager.onAdClicked();
        assertFalse(manager.show(1, callback));
        assertFalse(manager.show(3, callback));
        // Type 2 does not look at the cap.
        assertTrue(manager.show(2, callback));
    }
}
