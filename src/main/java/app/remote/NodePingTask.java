package app.remote;

import android.text.TextUtils;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.remote.api.ApiCompletionCallback;

import java.net.Inet4Address;

/**
 * Measures reachability of one server and passes the latency on to a NodePingCallback.
 */
public class NodePingTask implements Runnable {
    public final ApiCompletionCallback callback;
    public final PingManager manager;
    public final Credentials credentials;
    public final String region;
    public final String serverIp;

    public NodePingTask(PingManager manager, String serverIp, ApiCompletionCallback callback, Credentials credentials, String region) {
        this.manager = manager;
        this.serverIp = serverIp;
        this.callback = callback;
        this.credentials = credentials;
        this.region = region;
    }

    @Override
    public void run() {
        try {
            // An empty IP fails at once without any network work.
            if (TextUtils.isEmpty(this.serverIp)) {
                this.callback.onError(new ApiException(new IllegalStateException("Server ip is null")));
                return;
            }
            double pingLatency = 0.0d;
            try {
                long start = System.currentTimeMillis();
                // Waits up to 1000 ms; latency is in seconds, so a 420 ms reply gives 0.42.
                if (Inet4Address.getByName(this.serverIp).isReachable(1000)) {
                    pingLatency = (System.currentTimeMillis() - start) / 1000.0f;
                }
            } catch (Throwable ignored) {
                // an unreachable host keeps a latency of zero
            }
            HydraSdk.requestVpnState(new NodePingCallback(this, pingLatency));
        } catch (Exception e) {
            this.callback.onError(new ApiException(e));
        }
    }
}
