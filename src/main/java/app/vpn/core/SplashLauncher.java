/*
 * Runnable that, when run, opens SplashActivity from the owner's service in a new task with the
 * top cleared, passing a FINISH_ANCHOR_SERVER extra set to true.
 */
package app.vpn.core;

import android.content.Intent;

import com.fast.vpn.SplashActivity;

public class SplashLauncher implements Runnable {
    public final VpnEventListener owner;

    public SplashLauncher(VpnEventListener vpnEventListener) {
        this.owner = vpnEventListener;
    }

    @Override
    public void run() {
        Intent i = new Intent(owner.service, SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("FINISH_ANCHOR_SERVER", true);
        owner.service.startActivity(i);
    }
}
