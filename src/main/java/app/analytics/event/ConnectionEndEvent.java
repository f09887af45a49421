/*
 * Traffic event named connection_end_detailed that adds network availability to its bundle only
 * when a value was set.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ConnectionEndEvent extends TrafficEvent {
    // -1 marks unset; any other value, including 0, is written.
    public float networkAvailability = -1f;

    public ConnectionEndEvent() {
        super("connection_end_detailed");
    }

    @Override
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        if (networkAvailability != -1f) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        return bundle;
    }
}
