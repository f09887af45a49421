/*
 * Stand-in for the UCR analytics tracker library (not served here). It sends nothing anywhere: it
 * keeps the events it is given, in order, for whoever wants to read them. It loads
 * its config from the config URL of its settings, once, and keeps the config's text.
 */
package com.northghost.ucr;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    public final s settings;
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    /** The config's text once loaded; null before, or when it could not be had. */
    public volatile String config;

    public UCRTracker(@NonNull Context context, @NonNull s settings) {
        this.settings = settings;
        new OkHttpClient().newCall(new Request.Builder().url(settings.config.d).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    config = text;
                }
            }
        });
    }

    /** Tracks one event. */
    public void a(@NonNull String event, @NonNull Map<String, String> params) {
        events.add(new Event(event, params));
    }
}
