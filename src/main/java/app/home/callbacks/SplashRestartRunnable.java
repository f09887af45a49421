package app.home.callbacks;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.fast.vpn.activity.home.MainActivity;

/**
 * Closes the whole task, then starts MainActivity fresh with the same flags RetryDialogListener
 * uses.
 */
public class SplashRestartRunnable implements Runnable {
    public final NoNetworkListener callback;

    public SplashRestartRunnable(NoNetworkListener noNetworkListener) {
        this.callback = noNetworkListener;
    }

    @Override
    public void run() {
        try {
            ActivityCompat.finishAffinity(this.callback.fragment.activity);
        } catch (Exception e) {
            this.callback.fragment.activity.finish();
        }
        Intent intent = new Intent(this.callback.fragment.activity, MainActivity.class);
        // Intent.FLAG_ACTIVITY_CLEAR_TOP.
        intent.addFlags(67108864);
        // Intent.FLAG_ACTIVITY_NEW_TASK, needed because the old activities are finishing.
        intent.addFlags(268435456);
        this.callback.fragment.startActivity(intent);
    }
}
