/*
 * Exit dialog buttons for MainActivityFree: confirm exits through exitAfterAd, cancel keeps the
 * app open, neutral is consumed.
 */
package app.home.callbacks;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.activity.home.MainActivityFree;

public class MainFreeExitCallback implements DialogActionListener {
    public final MainFreeExitListener exitListener;

    public MainFreeExitCallback(MainFreeExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onConfirm() {
        // Reaches the activity through the ad callback that opened this dialog.
        MainActivityFree.exitAfterAd(this.exitListener.activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
