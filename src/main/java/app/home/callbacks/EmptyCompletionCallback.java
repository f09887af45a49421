/*
 * Completion callback passed by DisconnectAdCallback when stopping the VPN; it does nothing on
 * completion or error.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class EmptyCompletionCallback implements CompletionCallback {
  public EmptyCompletionCallback(DisconnectAdCallback disconnectAdCallback) {
    //no op
  }

  @Override public void onError(@NonNull HydraException exception) {
    //no op
  }

  @Override public void complete() {
    //no op
  }
}
