package app.vpn.client;

import com.anchorfree.hydrasdk.HydraSdk;

import app.vpn.ipc.RemoteTrafficListener;

/**
 * The client's traffic listener on the bound service: it hands the counts to the SDK's listeners.
 */
public class ClientTrafficListener extends RemoteTrafficListener.Stub {

    @Override
    public void onTrafficUpdate(long bytesTx, long bytesRx) {
        // Both counts reach the SDK unchanged and in the same order.
        HydraSdk.notifyTraffic(bytesTx, bytesRx);
    }
}
