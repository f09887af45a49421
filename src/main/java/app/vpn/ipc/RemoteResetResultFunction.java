package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.task.Continuation;
import app.task.Promise;

/**
 * AsyncFunction that hands the remote callback and the promise to AFVpnService.reportTo. It always
 * returns null.
 */
public final class RemoteResetResultFunction implements Continuation {
   private final RemoteCompletableCallback callback;

   public RemoteResetResultFunction(RemoteCompletableCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Object execute(Promise promise) {
      // The reset result reaches the remote caller through reportTo's callback. The continuation
      // itself yields null.
      AFVpnService.reportTo(this.callback, promise);
      return null;
   }
}
