package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.sdk.async.AsyncFunction;
import app.sdk.async.Promise;

/**
 * AsyncFunction that hands the remote callback and the promise to AFVpnService.c. It always
 * returns null.
 */
public final class ServiceActionCFunction implements AsyncFunction {
   private final RemoteCompletableCallback callback;

   public ServiceActionCFunction(RemoteCompletableCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Object apply(Promise promise) {
      AFVpnService.c(this.callback, promise);
      return null;
   }
}
