/*
 * Runs on the UI thread once per StatusPollTask tick, refreshing the connected-time label and
 * dropping stalled connection attempts. It reads shared state from the fragment held by the task:
 * lastTryConnectTime, where zero means no attempt is pending, and the static
 * OpenVPNService.connectedAt.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;

import app.common.AppPrefs;
import app.vpn.core.VpnStatus;
import de.blinkt.openvpn.core.OpenVPNService;

public class HomeUptimeUpdater implements Runnable {
    public final StatusPollTask task;

    public HomeUptimeUpdater(StatusPollTask statusPollTask) {
        this.task = statusPollTask;
    }

    @Override
    public void run() {
        // Only a live connection has a meaningful start time, so the label is left untouched
        // otherwise.
        if (VpnStatus.isConnected()) {
            // Elapsed milliseconds are measured from OpenVPNService.connectedAt.
            this.task.fragment.tvTime.setText(AppPrefs.formatElapsed(System.currentTimeMillis() - OpenVPNService.connectedAt));
        }
        // A connection attempt still not connected after 12 seconds is dropped.
        if (!VpnStatus.isConnected() && this.task.fragment.lastTryConnectTime != 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            HomeFragment fragment = this.task.fragment;
            // Example: attempt at 1000 ms, now 14000 ms, elapsed 13000 > 12000, so it disconnects;
            // at exactly 12000 it waits another tick.
            if (currentTimeMillis - fragment.lastTryConnectTime > 12000L) {
                // Reset first so later ticks skip this branch and the disconnect is requested once
                // per attempt.
                fragment.lastTryConnectTime = 0L;
                HomeFragment.requestDisconnect(fragment);
            }
        }
    }
}
