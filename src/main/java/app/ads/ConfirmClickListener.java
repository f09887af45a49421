/*
 * Turns any dialog button press into a DialogActionListener.onConfirm call, then dismisses the
 * dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final DialogActionListener callback;

    public ConfirmClickListener(final DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The callback runs before dismiss, and the button index is ignored.
        callback.onConfirm();
        arg0.dismiss();
    }

}
