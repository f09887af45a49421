package app.vpn.core;

import com.fast.vpn.model.SessionModel;

import de.blinkt.openvpn.core.VpnServiceFree;

import app.ads.SessionManager;
import app.remote.callback.Message;

/**
 * Keeps the notification service's byte counters and the session record's traffic totals current
 * while the tunnel runs.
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
        SessionModel session = SessionManager.getInstance().session;
        if (session != null) {
            session.setTotalUpload(bytesTx);
            session.setTotalDownload(bytesRx);
        }
    }
}
