/*
 * Shows a full-width confirmation dialog pinned to the bottom of the screen, with a banner ad, and
 * passes the user's choice to a DisconnectListener. showDisconnect first builds and shows the
 * AlertDialog. It then replaces the window content with the layout, finds the views, loads the ad,
 * and wires the two buttons and a DisconnectDismissListener, which later calls onDismiss and
 * clears the ad. If any of these steps throws, the listener is told to disconnect at once, so the
 * caller is not left waiting for an answer.
 */
package app.ads.loader;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.view.AdLargeView;

import app.ads.AppLogger;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class DisconnectDialog {
    /**
     * Kept as fields so the click handlers can check isShowing and the dismiss listener can reach
     * the dialog's ad view.
     */
    public AlertDialog dialog;
    public Activity activity;
    public DisconnectListener listener;

    /**
     * Assigned in showDisconnect; DisconnectDismissListener calls clearAd on it, so it must be set
     * before any dismissal.
     */
    public AdLargeView adView;


    public DisconnectDialog(Activity activity) {
        this.activity = activity;
    }


    public void showDisconnect(final DisconnectListener listener) {

        try {

            this.listener = listener;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogAnimCommon);

            dialog = builder.create();
            // The dialog is shown before its window is changed, so the layout, width and gravity
            // set below apply to the window that already exists.
            dialog.show();

            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_disconnect);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = layoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            TextView tvDisconnect = window.findViewById(R.id.tvDisconnect);
            TextView tvCancel = window.findViewById(R.id.tvCancel);

            adView = window.findViewById(R.id.adView);
            // Ad settings are looked up under the "DisconnectDialog" key;
            // DisconnectDismissListener clears this ad when the dialog closes.
            adView.loadAd(activity, ItemAppSetting.getInstance().getMapBannerAds("DisconnectDialog",1));


            tvCancel.setOnClickListener(v -> {
                // The guard leaves a finishing activity or an already closed dialog alone; the
                // listener is called whether or not dismiss ran.
                if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            });

            tvDisconnect.setOnClickListener(v -> {
                AppLogger.logCaller("tvDisconnect click");
                // Same guarded dismiss as Cancel, followed by onDisconnect instead of onCancel.
                if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onDisconnect();
                }
            });

            // Registered after the buttons, so it fires on any dismissal, including those made by
            // the two click handlers.
            dialog.setOnDismissListener(new DisconnectDismissListener(this, listener));

        } catch (Exception e) {
            // Fallback: if building the dialog fails, this counts as a disconnect choice, so the
            // disconnect still goes ahead without the prompt.
            if (this.listener != null) {
                this.listener.onDisconnect();
            }
            Crashlytics.logException(e);
            AppLogger.logCaller("DisconnectDialog = " + e.toString());
        }
    }

    /**
     * The three outcomes; onDismiss comes through DisconnectDismissListener in addition to
     * onCancel or onDisconnect.
     */
    public interface DisconnectListener {
        void onDismiss();

        void onDisconnect();

        void onCancel();
    }
}
