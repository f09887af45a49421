/*
 * UI-thread step of the uptime timer. It shows 00:00:00 while the fragment's connectStartTime is
 * 0. Otherwise it shows the time since VpnServiceFree.startTime, formatted by
 * AppPrefs.formatElapsed.
 */
package app.home.callbacks;

import de.blinkt.openvpn.core.VpnServiceFree;
import app.common.AppPrefs;

public class TimerUpdateTask implements Runnable {
  public final UptimeTimerTask task;

  public TimerUpdateTask(UptimeTimerTask timerTask) {
    task = timerTask;
  }

  @Override public void run() {
    if (task.fragment.connectStartTime == 0) {
      task.fragment.tvTime.setText("00:00:00");
    } else {
      // elapsed time since the VPN service started
      task.fragment.tvTime.setText(AppPrefs.formatElapsed(System.currentTimeMillis() - VpnServiceFree.startTime));
    }
  }
}
