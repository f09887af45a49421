/*
 * Passes each sent event's name and bundle to the listener currently set on the shared INSTANCE.
 */
package app.analytics.event;

import app.util.NullChecks;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class Analytics {
    @NonNull
    public static final Analytics INSTANCE = new Analytics();

    @NonNull
    public EventListener listener = (name, params) -> {
    };

    public void send(@NonNull Event event) {
        EventListener listener = this.listener;
        String name = event.name;
        NullChecks.checkNotNull(name, null);
        listener.onEvent(name, event.toBundle());
    }

    public interface EventListener {
        void onEvent(@NonNull String event, @NonNull Bundle props);
    }
}
