/*
 * Dialog actions for the no-network prompt on the splash screen: confirm restarts the splash flow
 * after 500 ms, cancel closes the activity, and neutral is handed to DialogActions.consume.
 */
package app.splash;

import android.os.Handler;

import com.fast.vpn.SplashActivity;

import app.ads.DialogActionListener;
import app.ads.DialogActions;

public class SplashNoNetworkListener implements DialogActionListener {

    public final SplashActivity activity;

    public SplashNoNetworkListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        new Handler().postDelayed(new FinishAndRestartRunnable(this), 500);
    }

    @Override
    public void onCancel() {
        activity.activity.finish();
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
