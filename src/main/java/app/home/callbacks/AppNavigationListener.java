/*
 * Handles the three buttons of a dialog on the free home screen. Cancel closes the current
 * activity. Confirm tears down the task and relaunches MainActivityFree. Neutral hands this
 * listener to DialogActions.consume.
 */
package app.home.callbacks;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.activity.home.MainActivityFree;

import app.ads.DialogActionListener;
import app.ads.DialogActions;

public class AppNavigationListener implements DialogActionListener {
  public final HomeFragmentFree fragment;

  public AppNavigationListener(HomeFragmentFree home) {
    fragment = home;

  }

  @Override public void onCancel() {
    fragment.activity.finish();
  }

  @Override public void onConfirm() {
    try {
      // finishAffinity closes this activity and the ones below it in the same task; if it throws,
      // only the current activity is finished.
      ActivityCompat.finishAffinity(fragment.activity);
    } catch (Exception ignore) {
      fragment.activity.finish();
    }

    Intent homeIntent = new Intent(fragment.activity, MainActivityFree.class);
    // The activity was just finished, so the relaunch clears the top of the stack and starts
    // MainActivityFree as a new task.
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    fragment.startActivity(homeIntent);
  }

  @Override public void onNeutral() {
    DialogActions.consume(this);
  }
}
