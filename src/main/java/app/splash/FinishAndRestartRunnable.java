/*
 * Closes the current task's activities and launches SplashActivity again as a fresh start;
 * SplashNoNetworkListener posts it half a second after the user confirms.
 */
package app.splash;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.fast.vpn.SplashActivity;

/**
 * Finish app and start SplashActivity again.
 */
public class FinishAndRestartRunnable implements Runnable {

    public final SplashNoNetworkListener outer;

    public FinishAndRestartRunnable(SplashNoNetworkListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            // finishAffinity closes this activity and those below it in the same task; if that
            // throws, only this activity is finished.
            ActivityCompat.finishAffinity(outer.activity.activity);
        } catch (Exception ignored) {
            outer.activity.activity.finish();
        }

        Intent intent = new Intent(outer.activity.activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outer.activity.startActivity(intent);
    }
}
