/*
 * Restarts the app at MainActivity after the no-network dialog: it finishes the whole activity
 * stack, then launches a fresh MainActivity from the fragment held by the listener.
 */
package app.home.callbacks;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.fast.vpn.activity.home.MainActivity;

public class MainActivityRestartRunnable implements Runnable {
    public final NoNetworkListener callback;

    public MainActivityRestartRunnable(NoNetworkListener noNetworkListener) {
        this.callback = noNetworkListener;
    }

    @Override
    public void run() {
        try {
            // finishAffinity closes this activity and those below it in the task; if it throws,
            // only the current activity is finished.
            ActivityCompat.finishAffinity(this.callback.fragment.activity);
        } catch (Exception e) {
            this.callback.fragment.activity.finish();
        }
        Intent intent = new Intent(this.callback.fragment.activity, MainActivity.class);
        // CLEAR_TOP drops any MainActivity instances still above the new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Needed because the old activities are finishing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.callback.fragment.startActivity(intent);
    }
}
