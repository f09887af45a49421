/*
 * Event that carries a duration and writes it under the duration key on top of the parent bundle.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public class DurationEvent extends BaseEvent {
    public long duration = 0L;

    public DurationEvent(@NonNull String name) {
        super(name);
    }

    @NonNull
    public DurationEvent setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    @NonNull
    public Bundle toBundle() {
        Bundle b = super.toBundle();
        b.putLong("duration", duration);
        return b;
    }
}
