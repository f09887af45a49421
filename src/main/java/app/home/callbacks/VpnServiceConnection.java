/*
 * Keeps the bound OpenVPNService in the static HomeFragment.vpnService while bound and clears it
 * when the connection drops.
 */
package app.home.callbacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fast.vpn.activity.home.HomeFragment;

import de.blinkt.openvpn.core.OpenVPNService;

public class VpnServiceConnection implements ServiceConnection {
    public VpnServiceConnection(HomeFragment homeFragment) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Assumes the binder is an OpenVPNService.LocalBinder; any other binder throws
        // ClassCastException.
        HomeFragment.vpnService = ((OpenVPNService.LocalBinder) iBinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Readers of vpnService must handle null after the service disconnects.
        HomeFragment.vpnService = null;
    }
}
