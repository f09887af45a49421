package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.sdk.async.AsyncFunction;
import app.sdk.async.Promise;

/**
 * AsyncFunction that hands the remote callback and the promise to AFVpnService.b. It always
 * returns null.
 */
public final class ServiceActionBFunction implements AsyncFunction {
   private final RemoteCompletableCallback callback;

   public ServiceActionBFunction(RemoteCompletableCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Object apply(Promise promise) {
      AFVpnService.b(this.callback, promise);
      return null;
   }
}
