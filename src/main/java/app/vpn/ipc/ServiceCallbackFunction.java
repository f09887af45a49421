package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.task.Continuation;
import app.task.Promise;
import app.remote.callback.CompletionCallback;

/**
 * AsyncFunction that hands the local completion callback and the promise to AFVpnService.reportTo. It
 * always returns null.
 */
public final class ServiceCallbackFunction implements Continuation {
   private final CompletionCallback callback;

   public ServiceCallbackFunction(CompletionCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Object execute(Promise promise) {
      AFVpnService.reportTo(this.callback, promise);
      return null;
   }
}
