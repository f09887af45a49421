/*
 * One test closes an AdMob banner twice and, after each close, reads the shared daily counter and
 * checks whether an interstitial of type 3 can still be shown. The cap of 1 lets the first close
 * pass and blocks after the second.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.StandIn;

import app.common.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner's close counter and the interstitial cap are written and read under two of the old
 * helper names; both must land on the same daily key in the one preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAdCounterTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.init(activity);
        // Interval 0 keeps the time between ads from blocking a show, so only the daily cap of 1
        // decides.
        AppPrefs.putString("PREF_APP_SETTING",
                "{\"maxAdmobClickAds\":1,\"intervalShowFullAds\":0,\"loadFullAdsAdmob\":1}");
        ItemAppSetting.resetValues();
        // Cleared so getInstance builds a new manager under these settings.
        FullScreenAdManager.instance = null;
        StandIn.reset();
    }

    /**
     * Closes any ad already shown and completes the pending loads, so show meets a loaded
     * interstitial and only the cap decides.
     */
    private FullScreenAdManager managerWithLoadedAd() {
        FullScreenAdManager manager = FullScreenAdManager.getInstance(activity);
        StandIn.closeShownAds();
        StandIn.completePendingLoads();
        return manager;
    }

    @Test
    public void bannerClosesCountTowardsTheInterstitialCap() {
        LinearLayout container = new LinearLayout(activity);
        AdView adView = new AdView(activity);
        container.addView(adView);
        AdmobBannerListener banner = new AdmobBannerListener(container, adView, null, 1, activity);

        banner.onAdClosed();
        assertEquals(1, AppPrefs.getInt(AppPrefs.getDateKey(System.currentTimeMillis()), 0));
        // Below the cap the banner stays in place.
        assertEquals(1, container.getChildCount());
        assertTrue(managerWithLoadedAd().show(3, null));

        banner.onAdClosed();
        assertEquals(0, container.getChildCount());
        assertFalse(managerWithLoadedAd().show(3, null));
    }
}
