/*
 * Connection-start event that records details, duration and optional network availability in its
 * bundle.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ConnectionStartEvent extends DurationEvent {
    @NonNull
    public String details = "";
    // Shadows the inherited duration; setDuration writes only this field, so the parent's bundle
    // entry stays 0 until toBundle overwrites the same key.
    public long duration = 0L;
    public float networkAvailability = -1f;

    public ConnectionStartEvent() {
        super("connection_start_detailed");
    }

    @Override
    @NonNull
    public DurationEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    @NonNull
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        // Skipped while at the -1 default.
        if (networkAvailability != -1f) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        put(bundle, "details", details);
        bundle.putLong("duration", duration);
        return bundle;
    }

}
