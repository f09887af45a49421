/*
 * Event with a duration and byte counts; toBundle writes duration as a long and packs both counts
 * into one JSON string under traffic.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class TrafficEvent extends BaseEvent {
    public long duration = 0L;
    public long bytesIn = 0;
    public long bytesOut = 0;

    public TrafficEvent(@NonNull String name) {
        super(name);
    }

    @Override
    @NonNull
    public Bundle toBundle() {
        Bundle b = super.toBundle();
        b.putLong("duration", duration);

        // A JSON string, e.g. one holding bytes_in 10 and bytes_out 20, is stored instead of two
        // numeric entries.
        JSONObject jso = new JSONObject();
        try {
            jso.put("bytes_in", bytesIn);
            jso.put("bytes_out", bytesOut);
        } catch (JSONException ignored) {
        }

        put(b, "traffic", jso.toString());
        return b;
    }
}
