/*
 * TimerTask that, on each tick of its Timer thread, posts TimerUpdateTask to the UI thread unless
 * the activity is finishing, since views may only be changed there.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;

import java.util.TimerTask;

public class UptimeTimerTask extends TimerTask {
  public final HomeFragmentFree fragment;

  public UptimeTimerTask(HomeFragmentFree home) {
    fragment = home;

  }

  @Override public void run() {
    if (!fragment.activity.isFinishing()) {
      fragment.activity.runOnUiThread(new TimerUpdateTask(this));
    }
  }
}
