/*
 * Stand-in for ics-openvpn's VpnProfile (not served here), under the name and package the tree
 * calls it by: called members only.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.core.OpenVPNService;

import java.io.Serializable;

/**
 * One connection's settings: the OpenVPN config text and the credentials for it.
 */
public class VpnProfile implements Serializable {

    public final String config;
    public final String username;
    public final String password;
    /** Seconds between the management connection's byte counts (ics asks for "bytecount 2"). */
    public int bytecountInterval = 2;

    public VpnProfile(String config, String username, String password) {
        this.config = config;
        this.username = username;
        this.password = password;
    }

    /**
     * Starts OpenVPNService with this profile, byte counts coming every bytecountInterval seconds;
     * a tunnel already running is replaced.
     */
    public void start(Context context, int bytecountInterval) {
        this.bytecountInterval = bytecountInterval;
        context.startService(new Intent(context, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE, this));
    }
}
