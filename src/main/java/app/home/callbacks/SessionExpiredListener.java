package app.home.callbacks;

import android.content.Intent;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.SplashActivity;
import com.fast.vpn.activity.home.HomeFragment;

/**
 * Dialog listener for an expired session: confirm and cancel both finish the host activity and
 * open SplashActivity, so either choice restarts the app at its start screen. Neutral is consumed.
 */
public class SessionExpiredListener implements DialogActionListener {
    public final HomeFragment fragment;

    public SessionExpiredListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onConfirm() {
        // The activity stays usable as a context after finish, so it can still start the next
        // activity.
        this.fragment.activity.finish();
        Intent intent = new Intent(this.fragment.activity, SplashActivity.class);
        this.fragment.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        this.fragment.activity.finish();
        Intent intent = new Intent(this.fragment.activity, SplashActivity.class);
        this.fragment.activity.startActivity(intent);
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
