package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.sdk.async.AsyncFunction;
import app.sdk.async.Promise;

/**
 * Unlike the other action functions, this returns the stored promise rather than null.
 */
public final class ServiceActionAFunction implements AsyncFunction {
   private final Promise callback;

   public ServiceActionAFunction(Promise callback) {
      this.callback = callback;
   }

   @Override
   public final Object apply(Promise promise) {
      AFVpnService.a(callback, promise);
      return callback;
   }
}
