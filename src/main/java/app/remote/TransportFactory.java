/*
 * Contract for building a VpnClientApi transport from a transport config, an Android Context and
 * the running VpnService.
 */
package app.remote;

import android.content.Context;
import android.net.VpnService;

import androidx.annotation.NonNull;

import app.vpn.ipc.VpnClientApi;
import app.vpn.ipc.config.TransportConfig;

public interface TransportFactory {

    @NonNull
    VpnClientApi create(@NonNull TransportConfig transportConfig,
                        @NonNull Context context,
                        @NonNull VpnService vpnService);
}
