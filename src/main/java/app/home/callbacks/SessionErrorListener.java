/*
 * Dialog listener for a session error in which only neutral acts, consuming the action; the
 * fragment is not stored.
 */
package app.home.callbacks;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import com.fast.vpn.activity.home.HomeFragment;

public class SessionErrorListener implements DialogActionListener {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    public SessionErrorListener(HomeFragment homeFragment) {
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }
}
