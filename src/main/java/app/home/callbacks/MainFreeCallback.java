package app.home.callbacks;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.activity.home.MainActivityFree;

/**
 * Confirm calls exitOnConfirm on MainActivityFree. Cancel does nothing, and neutral
 * consumes the action.
 */
public class MainFreeCallback implements DialogActionListener {
    /**
     * Activity passed to the static exitOnConfirm; set once in the constructor.
     */
    public final MainActivityFree activity;

    public MainFreeCallback(MainActivityFree mainActivityFree) {
        this.activity = mainActivityFree;
    }

    @Override
    public void onConfirm() {
        // exitOnConfirm is static and takes the activity as argument, so it acts on this stored
        // instance.
        MainActivityFree.exitOnConfirm(this.activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
        // Neutral hands this listener itself to DialogActions.consume rather than acting on the
        // activity.
        DialogActions.consume(this);
    }
}
