/*
 * Implements SdkEventSink by forwarding each posted CompletionCallback unchanged to the SDK's
 * static postEvent method.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;

import app.remote.callback.CompletionCallback;
import app.vpn.ipc.event.SdkEventSink;

public class SdkEventSinkAdapter implements SdkEventSink {

    @Override
    public void post(@NonNull CompletionCallback callback) {
        HydraSdk.postEvent(callback);
    }
}
