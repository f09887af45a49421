/*
 * Runnable that restarts the app at MainActivity. It finishes the task's activities and launches
 * MainActivity as a new, cleared task. Any exception from this is logged to Crashlytics instead of
 * propagating.
 */
package app.home.callbacks;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.crashlytics.android.Crashlytics;
import com.fast.vpn.activity.home.HomeFragmentFree;
import com.fast.vpn.activity.home.MainActivity;

public class RestartAppTask implements Runnable {
  public final HomeFragmentFree fragment;

  public RestartAppTask(HomeFragmentFree homeFragment) {
    fragment = homeFragment;
  }

  @Override public void run() {
    // Skips the restart unless the activity exists, is not finishing and the fragment is attached;
    // Fragment.startActivity throws when the fragment is not attached.
    if (fragment.activity != null && !fragment.activity.isFinishing() && fragment.isAdded()) {
      try {
        try {
          ActivityCompat.finishAffinity(fragment.activity);
        } catch (Exception ignore) {
          fragment.activity.finish();
        }

        Intent homeIntent = new Intent(fragment.activity, MainActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(homeIntent);
      } catch (Exception e) {
        Crashlytics.logException(e);
      }
    }
  }
}
