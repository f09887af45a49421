package app.home.callbacks;

import android.os.Handler;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.activity.home.HomeFragment;

/**
 * Cancel closes the activity. Confirm waits 500 ms, then restarts via MainActivityRestartRunnable.
 */
public class NoNetworkListener implements DialogActionListener {
    /**
     * Fragment whose host activity is finished or restarted by these buttons.
     */
    public final HomeFragment fragment;

    public NoNetworkListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onCancel() {
        // Cancel ends only the current activity, with no restart.
        this.fragment.activity.finish();
    }

    @Override
    public void onConfirm() {
        // The no-argument Handler posts to the calling thread's Looper, so the restart runs there.
        new Handler().postDelayed(new MainActivityRestartRunnable(this), 500L);
    }

    @Override
    public void onNeutral() {
        // Neutral hands this listener to DialogActions.consume.
        DialogActions.consume(this);
    }
}
