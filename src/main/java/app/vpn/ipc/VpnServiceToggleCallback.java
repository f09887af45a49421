/*
 * ToggleCallback that forwards each network enabled flag to setNetworkAvailable as a task on the
 * service's own executor, so the caller's thread never runs it directly.
 */
package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import app.sdk.vpn.service.listener.ServiceListener;

public final class VpnServiceToggleCallback implements ServiceListener.ToggleCallback {
   private final AFVpnService service;

   @Override
   public final void onToggle(boolean enabled) {
      this.service.executor.execute(() -> {
         service.setNetworkAvailable(enabled);
      });
   }

   public VpnServiceToggleCallback(AFVpnService service) {
      this.service = service;
   }
}
