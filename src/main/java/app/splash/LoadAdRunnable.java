/*
 * Does the same as AdsLoadRunnable but is driven by SplashStartCallback: after settings load it
 * asks for a full-screen ad keyed by this class's simple name, and SplashAdCallbackAlt moves on to
 * MainActivity when the ad reports a result.
 */
package app.splash;

import android.content.Intent;

import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.FullScreenAdManager;

public class LoadAdRunnable implements Runnable {

    public final SplashStartCallback outer;

    public LoadAdRunnable(SplashStartCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        FullScreenAdManager fullScreenAdManager = FullScreenAdManager.getInstance(outer.activity.activity);
        // On a false return the splash finishes and MainActivity starts here; on true, navigation
        // is left to SplashAdCallbackAlt.
        if (!fullScreenAdManager.show(
                ItemAppSetting.getInstance().getMapFullScreeAds(LoadAdRunnable.class.getSimpleName(), 1),
                new SplashAdCallbackAlt(this))) {
            outer.activity.finish();
            Intent i = new Intent(outer.activity, MainActivity.class);
            outer.activity.startActivity(i);
        }
    }
}
