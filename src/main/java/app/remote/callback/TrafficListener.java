package app.remote.callback;

/**
 * Listener of the tunnel's traffic counters.
 */
public interface TrafficListener {

    /**
     * @param bytesTx bytes sent (upload)
     * @param bytesRx bytes received (download)
     */
    void onTraffic(long bytesTx, long bytesRx);
}
