package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;

import app.remote.prefs.PreferenceStore;

/**
 * What a node ping needs: where its report goes (the SDK's analytics) and the SDK's preference
 * store, which keeps when each node was last reported and the cached public IP.
 */
public class PingManager {

    /** Takes an analytics event: its name, parameters and the channel it belongs to. */
    public interface Tracker {
        /**
         * The category is the channel the event is filed under, separate from the event name.
         */
        void track(@NonNull String event, @NonNull Bundle params, @NonNull String category);
    }

    /** Told about node pings; IpCollector is handed one. */
    public interface PingListener {
    }

    @NonNull
    public final PreferenceStore preferences;
    @NonNull
    public final Tracker analytics;

    public PingManager(@NonNull PreferenceStore preferences, @NonNull Tracker analytics) {
        this.preferences = preferences;
        this.analytics = analytics;
    }

    /** The preference key of the time a node of a region was last reported. */
    @NonNull
    public String cacheKey(@NonNull String region, @NonNull String ip) {
        return "pref:node:ping:" + region + ":" + ip;
    }

    /**
     * One node ping: the client's public IP, the node's IP, the latency in milliseconds (0 when
     * the node did not answer), the region and the session's credentials as JSON. Its text is its
     * JSON.
     */
    public static class PingReport implements Serializable {
        public final String ip;
        public final String serverIp;
        public final double latency;
        public final String region;
        public final String credentials;

        public PingReport(String ip, String serverIp, double latency, String region, String credentials) {
            this.ip = ip;
            this.serverIp = serverIp;
            this.latency = latency;
            this.region = region;
            this.credentials = credentials;
        }

        @NonNull
        @Override
        public String toString() {
            // The text form is the JSON form, so logging a report and sending it give the same
            // string. A new Gson is made on every call.
            return new Gson().toJson(this);
        }
    }
}
