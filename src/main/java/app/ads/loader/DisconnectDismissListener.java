/*
 * Dismiss listener for DisconnectDialog that forwards onDismiss to the listener when one is set,
 * then clears the owner's banner ad.
 */
package app.ads.loader;

import android.content.DialogInterface;

public class DisconnectDismissListener implements DialogInterface.OnDismissListener {

    public final DisconnectDialog owner;
    public final DisconnectDialog.DisconnectListener listener;

    public DisconnectDismissListener(DisconnectDialog owner, DisconnectDialog.DisconnectListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        // Runs even with no listener; owner.adView is assigned in showDisconnect before this
        // listener is registered.
        owner.adView.clearAd();
    }

}
