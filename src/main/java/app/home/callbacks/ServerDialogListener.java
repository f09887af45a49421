/*
 * Dialog listener that offers a server change: confirm opens the server list, neutral shows the
 * voucher, cancel closes the dialog with no action.
 */
package app.home.callbacks;

import android.app.Activity;

import app.ads.DialogActionListener;
import app.ads.VoucherHolder;
import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.activity.home.MainActivity;
import com.fast.vpn.activity.server.ServerActivity;

public class ServerDialogListener implements DialogActionListener {
    public final HomeFragment fragment;

    public ServerDialogListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onConfirm() {
        Activity activity = this.fragment.activity;
        // Started with MainActivity.requestCodeServer so the returning result can be matched to
        // this request.
        ServerActivity.start(activity, MainActivity.requestCodeServer, false);
    }

    /**
     * Cancel does nothing.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
        VoucherHolder.showVoucher(this.fragment.activity);
    }
}
