/*
 * Ad-result callback for AdsLoadRunnable: whatever status it receives, it finishes the splash
 * activity reached through two outer links and starts MainActivity.
 */
package app.splash;

import android.content.Intent;

import com.fast.vpn.activity.home.MainActivity;

import app.ads.FullScreenAdManager;

public class SplashAdCallback extends FullScreenAdManager.ShowCallback {

    public final AdsLoadRunnable outer;

    public SplashAdCallback(AdsLoadRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(int status) {
        outer.outer.activity.finish();
        Intent i = new Intent(outer.outer.activity, MainActivity.class);
        outer.outer.activity.startActivity(i);
    }
}
