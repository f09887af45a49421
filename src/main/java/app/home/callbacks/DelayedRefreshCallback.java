/*
 * Completion callback that waits one second after an operation finishes, then runs
 * DelayedRefreshTask to try connecting again; errors are dropped.
 */
package app.home.callbacks;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.CompletionCallback;

public class DelayedRefreshCallback implements CompletionCallback {
  public final HomeFragmentFree fragment;

  public DelayedRefreshCallback(HomeFragmentFree home) {
    fragment = home;

  }

  @Override public void complete() {
    // A no-argument Handler binds to the calling thread's Looper, so complete() must run on a
    // thread that has one.
    new Handler().postDelayed(new DelayedRefreshTask(this), 1000);
  }

  @Override public void onError(@NonNull HydraException exception) {
    //no-op
  }
}
