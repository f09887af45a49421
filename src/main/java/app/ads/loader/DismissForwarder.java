/*
 * Dismiss listener that reads RewardDialog's listener field only when the dialog is dismissed and
 * calls onDismiss on it if it is set, so a listener assigned after registration is still reached.
 */
package app.ads.loader;

import android.content.DialogInterface;

public class DismissForwarder implements DialogInterface.OnDismissListener {

    public final RewardDialog dialog;

    public DismissForwarder(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onDismiss();
        }
    }
}
