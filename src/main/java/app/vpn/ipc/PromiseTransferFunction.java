/*
 * Continuation whose execute passes the stored promise and the incoming promise to
 * AFVpnService.transfer, then returns the stored promise as its result.
 */
package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.task.Continuation;
import app.task.Promise;

public final class PromiseTransferFunction implements Continuation {
   private final Promise callback;

   public PromiseTransferFunction(Promise callback) {
      this.callback = callback;
   }

   @Override
   public final Object execute(Promise promise) {
      AFVpnService.transfer(callback, promise);
      return callback;
   }
}
