package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.TrafficStats;

import app.remote.callbacks.Callback;
import app.remote.callbacks.Message;

/**
 * Forwards traffic figures to a single listener.
 */
public final class TrafficStatsCallback implements Callback {
    public final Message listener;

    public TrafficStatsCallback(Message listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NonNull Object val) {
        TrafficStats trafficStats = (TrafficStats) val;
        listener.onTrafficUpdate(trafficStats.b, trafficStats.a);
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        // On failure the listener sees zero traffic in both directions, not an error.
        listener.onTrafficUpdate(0L, 0L);
    }
}
