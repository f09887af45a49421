/*
 * One test walks the rewarded ad: it is offered only once loaded and not for a placement mapped to
 * -1, a show with an earned reward reports true and one closed without it reports false, and a pro
 * user is not offered one. Loads, rewards and closes are driven by hand through StandIn.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fast.vpn.activity.premium.util.ItemBillingStatus;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.StandIn;

import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rewarded ad's result: success only when the reward was earned before the close.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    @After
    public void tearDown() {
        // Resets the pro flag so later tests see a free user.
        ItemBillingStatus.setProVersionForTest(false);
    }

    @Test
    public void rewardEarnedGivesSuccessOnCloseElseFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "Off" is mapped to -1 and "Home" is left out of the map, so only "Home" may show.
        AppPrefs.putString("PREF_APP_SETTING", "{\"mapRewardAds\":{\"Off\":-1}}");
        ItemAppSetting.resetValues();
        RewardAdManager.instance = null;
        FullScreenAdManager.instance = null;
        StandIn.reset();
        List<Boolean> results = new ArrayList<>();

        RewardAdManager manager = RewardAdManager.getInstance(activity);
        assertFalse(manager.canShowReward("Home"));
        StandIn.completePendingLoads();
        assertTrue(manager.canShowReward("Home"));
        assertFalse(manager.canShowReward("Off"));

        manager.showReward(activity, "Home", (success, reward) -> results.add(success));
        StandIn.earnRewards();
        // Earning the reward bumps the REWARDED_ADS count to 1 before the ad closes.
        assertEquals(1, AppPrefs.getInt("REWARDED_ADS", 0));
        // The reward also holds back the next interstitial.
        assertTrue(FullScreenAdManager.instance.lastShownTime > System.currentTimeMillis());
        StandIn.closeShownAds();

        StandIn.completePendingLoads();
        // This second ad is closed without a reward, which gives false.
        manager.showReward(activity, "Home", (success, reward) -> results.add(success));
        StandIn.closeShownAds();
        assertEquals(Arrays.asList(true, false), results);

        StandIn.completePendingLoads();
        // Even with a loaded ad, a pro user is refused.
        ItemBillingStatus.setProVersionForTest(true);
        assertFalse(manager.canShowReward("Home"));
    }
}
