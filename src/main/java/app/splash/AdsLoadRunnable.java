/*
 * Runs once app settings have loaded. It asks FullScreenAdManager to show a full-screen ad keyed
 * by this class's simple name, then moves from the splash screen to MainActivity, either directly
 * or through SplashAdCallback.
 */
package app.splash;

import android.content.Intent;

import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.FullScreenAdManager;

public class AdsLoadRunnable implements Runnable {

    public final SplashDomainListCallback outer;

    public AdsLoadRunnable(SplashDomainListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        FullScreenAdManager fullScreenAdManager = FullScreenAdManager.getInstance(outer.activity.activity);
        // On a false return the splash finishes and MainActivity starts right here; on true, that
        // step is left to SplashAdCallback.
        if (!fullScreenAdManager.show(
                ItemAppSetting.getInstance().getMapFullScreeAds(AdsLoadRunnable.class.getSimpleName(), 1),
                new SplashAdCallback(this))) {
            outer.activity.finish();
            Intent i = new Intent(outer.activity, MainActivity.class);
            outer.activity.startActivity(i);
        }
    }
}
