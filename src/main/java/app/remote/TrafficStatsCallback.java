/*
 * Turns a traffic-stats result into a TrafficListener call, with transmitted bytes first and
 * received bytes second. An error reports 0 and 0, so the listener gets an answer either way.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.TrafficStats;

import app.remote.callback.Callback;
import app.remote.callback.TrafficListener;

public final class TrafficStatsCallback implements Callback {
    public final TrafficListener listener;

    public TrafficStatsCallback(TrafficListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NonNull Object val) {
        TrafficStats trafficStats = (TrafficStats) val;
        listener.onTraffic(trafficStats.bytesTx, trafficStats.bytesRx);
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        listener.onTraffic(0L, 0L);
    }
}
