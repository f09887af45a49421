/*
 * Full-screen ad show callback for the free home screen; its result handler does nothing.
 */
package app.home.callbacks;

import app.ads.FullScreenAdManager;
import com.fast.vpn.activity.home.HomeFragmentFree;

public class FreeConnectAdListener extends FullScreenAdManager.ShowCallback {
    @Override
    public void onResult(int i) {
    }

    public FreeConnectAdListener(HomeFragmentFree homeFragmentFree) {
    }
}
