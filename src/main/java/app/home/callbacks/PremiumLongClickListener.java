/*
 * Counts long presses in the PREF_PREMIUM_MANUAL preference and shows a DONE toast on every third
 * one.
 */
package app.home.callbacks;

import android.view.View;
import android.widget.Toast;

import com.fast.vpn.activity.home.MainActivity;

import app.common.AppPrefs;

public class PremiumLongClickListener implements View.OnLongClickListener {
  public final MainActivity activity;

  public PremiumLongClickListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  @Override public boolean onLongClick(View v) {
    final int count = AppPrefs.getInt("PREF_PREMIUM_MANUAL", 0);
    AppPrefs.putInt("PREF_PREMIUM_MANUAL", count + 1);

    // The counter is re-read after the put: a stored count of 2 becomes 3, and 3 % 3 == 0 shows
    // the toast. Returning false reports the long press as not consumed.
    if (((AppPrefs.getInt("PREF_PREMIUM_MANUAL", 1) % 3) == 0)) {
      Toast.makeText(activity.context, "DONE", Toast.LENGTH_SHORT).show();
    }
    return false;
  }
}
