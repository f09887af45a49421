/*
 * Turns any dialog button press into a DialogActionListener.onCancel call, then dismisses the
 * dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class LeaveClickListener implements DialogInterface.OnClickListener {

    public final DialogActionListener callback;

    public LeaveClickListener(final DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The callback runs before dismiss, and the button index is ignored.
        callback.onCancel();
        arg0.dismiss();
    }

}
