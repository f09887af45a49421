package app.home.callbacks;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.activity.home.MainActivity;

/**
 * Confirm calls exitOnConfirm on MainActivity. Cancel does nothing, and neutral consumes
 * the action.
 */
public class MainActivityCallback implements DialogActionListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onConfirm() {
        MainActivity.exitOnConfirm(this.activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
