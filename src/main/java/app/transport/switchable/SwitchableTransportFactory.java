/*
 * Supplies a fresh SwitchableTransport for each create call, passing config, context and VPN
 * service through unchanged, and can itself be built through its implicit public no-argument
 * constructor.
 */
package app.transport.switchable;

import android.content.Context;
import android.net.VpnService;

import androidx.annotation.NonNull;

import app.remote.TransportFactory;
import app.vpn.ipc.VpnClientApi;
import app.vpn.ipc.config.TransportConfig;

public class SwitchableTransportFactory implements TransportFactory {
    @Override
    @NonNull
    public VpnClientApi create(@NonNull TransportConfig config,
                               @NonNull Context context,
                               @NonNull VpnService vpnService) {
        return new SwitchableTransport(config, context, vpnService);
    }

}
