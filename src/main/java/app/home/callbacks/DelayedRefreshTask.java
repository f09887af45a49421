/*
 * Runnable posted by DelayedRefreshCallback that calls
 * HomeFragmentFree.callConnectIfNetworkAvailable on that callback's fragment.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragmentFree;

public class DelayedRefreshTask implements Runnable {
  public final DelayedRefreshCallback source;

  public DelayedRefreshTask(DelayedRefreshCallback refreshCallback) {
    source = refreshCallback;
  }

  @Override public void run() {
    HomeFragmentFree.callConnectIfNetworkAvailable(source.fragment);
  }
}
