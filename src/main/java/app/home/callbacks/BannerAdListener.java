/*
 * Banner ad slot callback whose load and error handlers both do nothing; the fragment is not
 * stored.
 */
package app.home.callbacks;

import app.ads.AdSlotCallback;
import com.fast.vpn.activity.home.HomeFragment;

public class BannerAdListener implements AdSlotCallback {
    @Override
    public void onLoaded(int i) {
    }

    public BannerAdListener(HomeFragment homeFragment) {
    }

    @Override
    public void onError(int i) {
    }
}
