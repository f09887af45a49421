package app.remote;

import com.anchorfree.hydrasdk.HydraSdk;

import app.remote.callbacks.Message;

public class TrafficStatsDispatch implements Runnable {
    public final long bytesIn;
    public final long bytesOut;

    public TrafficStatsDispatch(HydraSdk.b_2 sdk, long bytesIn, long bytesOut) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
    }


    @Override
    public void run() {
        // A listener that throws is skipped, so the rest still get the update.
        for (Message listener : HydraSdk.b) {
            try {
                listener.onTrafficUpdate(this.bytesIn, this.bytesOut);
            } catch (Throwable t) {
            }
        }

    }
}
