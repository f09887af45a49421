/*
 * Dialog listener where confirming opens the store page through VoucherHolder.openStorePage,
 * cancelling does nothing and the neutral button passes this listener to DialogActions.consume.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import app.ads.VoucherHolder;

public class UpdateDialogListener implements DialogActionListener {
  public final HomeFragment fragment;

  public UpdateDialogListener(HomeFragment home) {
    fragment = home;
  }

  @Override public void onCancel() {
    //no-op
  }

  @Override public void onConfirm() {
    VoucherHolder.openStorePage(fragment.activity);
  }

  @Override public void onNeutral() {
    DialogActions.consume(this);
  }
}
