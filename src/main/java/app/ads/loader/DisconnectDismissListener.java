package app.ads.loader;

import android.content.DialogInterface;

public class DisconnectDismissListener implements DialogInterface.OnDismissListener {

    public final InterstitialAdLoader owner;
    public final InterstitialAdLoader.DisconnectListener listener;

    public DisconnectDismissListener(InterstitialAdLoader owner, InterstitialAdLoader.DisconnectListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        owner.adView.a();
    }

}
