package app.vpn.core;

import de.blinkt.openvpn.core.VpnServiceFree;

import app.remote.callback.Message;

/**
 * Keeps the notification service's byte counters current while the tunnel runs.
 */
public class ConnectionEventCallback implements Message {
    public final VpnServiceFree service;

    public ConnectionEventCallback(VpnServiceFree service) {
        this.service = service;
    }

    @Override
    public void onTraffic(long bytesTx, long bytesRx) {
        VpnServiceFree.lastBytesOut = bytesTx;
        VpnServiceFree.lastBytesIn = bytesRx;
    }
}
