/*
 * Full-screen ad show callback for the home screen; its result is ignored and the fragment is not
 * stored.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;
import com.fast.vpn.activity.home.HomeFragment;

public class HomeConnectAdListener extends FullScreenAdManager.ShowCallback {
    @Override
    public void onResult(int i) {
    }

    public HomeConnectAdListener(HomeFragment homeFragment) {
    }
}
