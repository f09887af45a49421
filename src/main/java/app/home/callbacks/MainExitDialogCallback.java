package app.home.callbacks;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.activity.home.MainActivity;

/**
 * Exit dialog buttons for MainActivity: confirm exits through exitAfterAd, cancel keeps the app
 * open, neutral is consumed.
 */
public class MainExitDialogCallback implements DialogActionListener {
    public final MainExitDialogListener exitListener;

    public MainExitDialogCallback(MainExitDialogListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onConfirm() {
        // Reaches the activity through the ad callback that opened this dialog.
        MainActivity.exitAfterAd(this.exitListener.activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
