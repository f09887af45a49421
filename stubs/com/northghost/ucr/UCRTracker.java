/*
 * Stand-in for the UCR analytics tracker library (not served here). It sends nothing anywhere: it
 * keeps the events it is given, in order, for whoever wants to read them.
 */
package com.northghost.ucr;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import d.g.a.s;

/**
 * Tracks named events with string parameters.
 */
public class UCRTracker {

    /** Kind of user the events are reported for. */
    public enum User {
        FREE
    }

    /** One tracked event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = Collections.unmodifiableMap(new HashMap<>(params));
        }
    }

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public UCRTracker(@NonNull Context context, @NonNull s settings) {
    }

    /** Tracks one event. */
    public void a(@NonNull String event, @NonNull Map<String, String> params) {
        events.add(new Event(event, params));
    }
}
