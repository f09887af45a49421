/*
 * Runnable that, when a handler or executor runs it, asks the stored home fragment to connect.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;

public class DelayedConnectTask implements Runnable {
    public final HomeFragment fragment;

    public DelayedConnectTask(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        HomeFragment.requestConnect(this.fragment);
    }
}
