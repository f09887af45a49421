/*
 * Turns any dialog button press into a DialogActionListener.onNeutral call, then dismisses the
 * dialog.
 */
package app.ads;

import android.content.DialogInterface;

public final class NeutralClickListener implements DialogInterface.OnClickListener {

    public final DialogActionListener callback;

    public NeutralClickListener(final DialogActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The callback runs before dismiss, and the button index is ignored.
        callback.onNeutral();
        arg0.dismiss();
    }

}
