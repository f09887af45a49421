/*
 * TimerTask that hops to the UI thread each tick so HomeUptimeUpdater can update views, skipping
 * ticks once the activity is finishing.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;

import java.util.TimerTask;

public class StatusPollTask extends TimerTask {
    public final HomeFragment fragment;

    public StatusPollTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        if (!this.fragment.activity.isFinishing()) {
            this.fragment.activity.runOnUiThread(new HomeUptimeUpdater(this));
        }
    }
}
