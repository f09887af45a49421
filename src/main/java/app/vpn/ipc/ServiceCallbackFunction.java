package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.sdk.async.AsyncFunction;
import app.sdk.async.Promise;
import app.sdk.vpn.callback.CompletionCallback;

/**
 * AsyncFunction that hands the local completion callback and the promise to AFVpnService.a. It
 * always returns null.
 */
public final class ServiceCallbackFunction implements AsyncFunction {
   private final CompletionCallback callback;

   public ServiceCallbackFunction(CompletionCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Object apply(Promise promise) {
      AFVpnService.a(this.callback, promise);
      return null;
   }
}
