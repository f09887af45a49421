package app.vpn.core;

import com.fast.vpn.model.SessionModel;

import de.blinkt.openvpn.core.VpnServiceFree;

import app.ads.SessionManager;
import app.remote.callback.TrafficListener;

/**
 * Keeps the notification service's byte counters and the session record's traffic totals current
 * while the tunnel runs.
 */
public class TrafficCounterListener implements TrafficListener {
    public final VpnServiceFree service;

    public TrafficCounterListener(VpnServiceFree service) {
        this.service = service;
    }

    @Override
    public void onTraffic(long bytesTx, long bytesRx) {
        // The counters are overwritten, not added to. setTotalUpload and setTotalDownload take the
        // same values as the session's totals.
        VpnServiceFree.lastBytesOut = bytesTx;
        VpnServiceFree.lastBytesIn = bytesRx;
        SessionModel session = SessionManager.getInstance().session;
        // With no session record, only the service counters are updated.
        if (session != null) {
            session.setTotalUpload(bytesTx);
            session.setTotalDownload(bytesRx);
        }
    }
}
