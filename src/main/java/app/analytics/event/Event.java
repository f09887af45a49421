/*
 * Root of the event types: a name plus a bundle each subclass builds for sending.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

@SuppressWarnings({"WeakerAccess"})
public abstract class Event {
    @NonNull
    public String name;

    public Event(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public abstract Bundle toBundle();
}
