/*
 * Dialog listener for a failed connection: confirm retries by starting the fragment's connection
 * task, while cancel tears down the activity stack and relaunches the app at SplashActivity.
 * Neutral is consumed.
 */
package app.home.callbacks;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.SplashActivity;
import com.fast.vpn.activity.home.HomeFragment;

public class RetryDialogListener implements DialogActionListener {
    public final HomeFragment fragment;

    public RetryDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onCancel() {
        try {
            // finishAffinity closes this activity and those below it in the task; if it throws,
            // only the current activity is finished.
            ActivityCompat.finishAffinity(this.fragment.activity);
        } catch (Exception e) {
            this.fragment.activity.finish();
        }
        Intent intent = new Intent(this.fragment.activity, SplashActivity.class);
        // CLEAR_TOP drops any SplashActivity instances above the new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity is already finishing, so the restart needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launched through the fragment, whose host activity is the one being finished.
        this.fragment.startActivity(intent);
    }

    @Override
    public void onConfirm() {
        // Confirm reruns the same connection task, so a retry repeats the full connect path.
        HomeFragment.startConnectionTask(this.fragment);
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
