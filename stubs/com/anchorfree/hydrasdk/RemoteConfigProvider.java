/*
 * Stand-in for the VPN SDK's remote-config provider. For now it holds only what
 * HydraSessionManager and its login callback call: the load time of the carrier's config, kept in
 * the SDK's preference store (loading the config itself comes with the remote-config job).
 */
package com.anchorfree.hydrasdk;

import android.content.Context;

import androidx.annotation.NonNull;

import app.remote.api.client.HydraApi;
import app.remote.prefs.PreferenceStore;

/**
 * The carrier's remote config. A load time of 0 means the config held is stale and is to be loaded
 * again.
 */
public class RemoteConfigProvider {

    /** The load time HydraSessionManager starts the provider with: none. */
    public static final long a = 0L;

    @NonNull
    public final HydraApi api;
    @NonNull
    public final String carrierId;
    @NonNull
    public final PreferenceStore prefs;

    public RemoteConfigProvider(@NonNull Context context, @NonNull HydraApi api,
                                @NonNull String carrierId) {
        this.api = api;
        this.carrierId = carrierId;
        this.prefs = PreferenceStore.getInstance(context);
    }

    /** A preference key of this carrier: the base key followed by the carrier id. */
    @NonNull
    public static String getPrefKey(@NonNull RemoteConfigProvider provider, @NonNull String base) {
        return base + provider.carrierId;
    }

    /** Starts the provider with a load time. */
    public void a(long loadTime) {
        setValue(loadTime);
    }

    /** Sets the load time of the config held. */
    public void setValue(long loadTime) {
        prefs.edit().putLong(getPrefKey(this, "pref:config:remote:time:"), loadTime).apply();
    }
}
