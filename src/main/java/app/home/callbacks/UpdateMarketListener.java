/*
 * Dialog listener that opens the store listing on confirm, using the package name from
 * ItemAppSetting.getAndroidMarket. Cancel does nothing, and neutral passes the listener to
 * DialogActions.consume.
 */
package app.home.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.data.server.ItemAppSetting;

import app.ads.DialogActionListener;
import app.ads.DialogActions;
import app.util.StringBuilderHelper;

public class UpdateMarketListener implements DialogActionListener {
  public final HomeFragment fragment;

  public UpdateMarketListener(HomeFragment home) {
    fragment = home;

  }

  @Override public void onCancel() {
    //no-op
  }

  @Override public void onConfirm() {
    // The market: URI needs an app that handles it. Without one, startActivity throws
    // ActivityNotFoundException and the web details page for the same package is opened instead.
    try {
      fragment.activity.startActivity(
              new Intent(Intent.ACTION_VIEW,
                      Uri.parse("market://details?id=" + ItemAppSetting
                              .getInstance()
                              .getAndroidMarket())));
    } catch (ActivityNotFoundException anfe) {
      // An ActivityNotFoundException thrown by this fallback is not caught here and propagates to
      // the caller of onConfirm.
      fragment.activity.startActivity(
              new Intent(Intent.ACTION_VIEW, Uri.parse(StringBuilderHelper.create(
                      "https://play.google.com/store/apps/details?id=").append(ItemAppSetting
                      .getInstance()
                      .getAndroidMarket()).toString())));
    }
  }

  @Override public void onNeutral() {
    DialogActions.consume(this);
  }
}
