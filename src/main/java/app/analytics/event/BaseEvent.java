package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An event whose parameters subclasses add to the bundle this one starts empty.
 */
public class BaseEvent extends Event {

    /**
     * The name is passed to Event unchanged.
     */
    public BaseEvent(@NonNull String name) {
        super(name);
    }

    @Override
    @NonNull
    public Bundle toBundle() {
        // Returns a fresh bundle on each call, so callers can fill it without touching another
        // event's bundle.
        return new Bundle();
    }

    /** Puts a text parameter; a null value is left out. */
    public void put(@NonNull Bundle bundle, @NonNull String key, @Nullable String value) {
        if (value != null) {
            bundle.putString(key, value);
        }
    }
}
