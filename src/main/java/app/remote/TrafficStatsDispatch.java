/*
 * Runnable that sends one pair of byte counts to each listener in HydraSdk.activeListeners. A
 * listener that throws is skipped, and the remaining listeners still receive the values.
 */
package app.remote;

import com.anchorfree.hydrasdk.HydraSdk;

import app.remote.callback.TrafficListener;

public class TrafficStatsDispatch implements Runnable {
    public final long bytesIn;
    public final long bytesOut;

    public TrafficStatsDispatch(HydraSdk sdk, long bytesIn, long bytesOut) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
    }


    @Override
    public void run() {
        for (TrafficListener listener : HydraSdk.activeListeners) {
            try {
                listener.onTraffic(this.bytesIn, this.bytesOut);
            } catch (Throwable t) {
            }
        }

    }
}
