/*
 * Merges client parameters fetched in the background into the telemetry tracker's shared params
 * map; on failure the map is left as it was.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.remote.api.Callback;
import app.remote.api.response.ClientInfoResponse;

public class ClientInfoCallback implements Callback<ClientInfoResponse> {

    public final TelemetryTracker tracker;
    public final ClientInfo info;

    public ClientInfoCallback(TelemetryTracker tracker, ClientInfo info) {
        this.tracker = tracker;
        this.info = info;
    }

    @Override
    public void onSuccess(@NonNull ClientInfoResponse object) {
        // Locking on the tracker matches dispatch and the broadcast receiver, so the merge does
        // not interleave with their access; fetched keys overwrite existing keys of the same name.
        synchronized (tracker) {
            tracker.params.putAll(object.getParams(info.getCarrierId()));
        }
    }

    @Override
    public void onError(@NonNull ApiException error) {

    }
}
