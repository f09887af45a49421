/*
 * Dialog listener for the connect warning: confirm starts the fragment's connection task, cancel
 * shows the voucher on the host activity, and neutral does nothing.
 */
package app.home.callbacks;

import app.ads.DialogActionListener;
import app.ads.VoucherHolder;
import com.fast.vpn.activity.home.HomeFragment;

public class ConnectWarningListener implements DialogActionListener {
    public final HomeFragment fragment;

    public ConnectWarningListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onConfirm() {
        // startConnectionTask is static and takes the fragment, so it acts on this stored
        // instance.
        HomeFragment.startConnectionTask(this.fragment);
    }

    @Override
    public void onCancel() {
        VoucherHolder.showVoucher(this.fragment.activity);
    }

    @Override
    public void onNeutral() {
    }
}
