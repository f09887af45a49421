/*
 * Builds a full-width, centered dialog with a transparent background from a layout that holds a
 * watch button and a close icon, and reports taps and dismissal through RewardListener. The
 * constructor prepares the window and wires the handlers once. showDialog later sets the activity
 * and listener and shows that same dialog again. The click handlers read the activity and listener
 * fields at tap time, so they use the values passed to the latest showDialog call.
 */
package app.ads.loader;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class RewardDialog {
    public Activity activity;

    public RewardListener listener;


    public AlertDialog dialog;

    public RewardDialog(Activity activity) {
        this.activity = activity;
        try {
            dialog = new AlertDialog.Builder(activity, R.style.DialogAnimCommon)
                    .create();
            // Shown once and dismissed right away so the window exists before the content view is set
            dialog.show();
            // The dismiss listener is attached only further down, so this first dismiss reports
            // nothing to any listener.
            if (this.activity != null && !this.activity.isFinishing()) {
                dialog.dismiss();
            }

            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dialog_reward);

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);

            TextView tvWatch = window.findViewById(R.id.tvWatch);
            ImageView imgClose = window.findViewById(R.id.imgClose);

            // A close tap dismisses first, and a dismissal that goes through also fires the
            // dismiss listener below, so a listener can receive both onDismiss and onClose for one
            // tap.
            imgClose.setOnClickListener(v -> {
                if (this.activity != null && !this.activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (listener != null) {
                    listener.onClose();
                }
            });
            tvWatch.setOnClickListener(v -> {
                if (this.activity != null && !this.activity.isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (listener != null) {
                    listener.onWatch();
                }
            });

            dialog.setOnDismissListener(v -> {
                if (listener != null) {
                    listener.onDismiss();
                }
            });
        } catch (Exception e) {
            // Failures are only logged. If dialog was never created, the call on it in showDialog
            // throws inside that method's own try, and showDialog returns null.
            Crashlytics.logException(e);
        }
    }

    public AlertDialog showDialog(Activity activity, RewardListener listener) {
        try {
            this.listener = listener;
            this.activity = activity;
            // Show is skipped when the dialog is already visible, so repeated calls reuse the one
            // dialog. Any exception yields null instead of the dialog.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    public interface RewardListener {
        void onClose();

        void onDismiss();

        void onWatch();
    }
}
