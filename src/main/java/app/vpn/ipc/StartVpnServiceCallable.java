/*
 * Stateless singleton Callable whose call runs StartVPNServiceShadowActivity.awaitPermission and
 * returns null; the private constructor leaves INSTANCE as the only instance.
 */
package app.vpn.ipc;

import com.anchorfree.hydrasdk.vpnservice.StartVPNServiceShadowActivity;

import java.util.concurrent.Callable;

public final class StartVpnServiceCallable implements Callable{
   public static final StartVpnServiceCallable INSTANCE = new StartVpnServiceCallable();

   private StartVpnServiceCallable() {}

   @Override
   public final Object call() {
      StartVPNServiceShadowActivity.awaitPermission();
      return null;
   }
}
