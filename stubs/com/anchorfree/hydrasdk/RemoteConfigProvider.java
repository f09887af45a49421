/*
 * Stand-in for the VPN SDK's remote-config provider. It loads the carrier's config from the SDK
 * backend through the tree's HydraApi, with the tree's ConfigLoadCallback (which caches the config
 * in the SDK's preference store, retries a failed load three times and then falls back to that
 * cached copy) and RetryConfigRunnable; it also keeps the config's load time.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.remote.ConfigLoadCallback;
import app.remote.api.client.HydraApi;
import app.remote.api.data.RemoteConfig;
import app.remote.logging.Logger;
import app.remote.prefs.PreferenceStore;
import app.task.Promise;
import app.task.TaskCompletionSource;

/**
 * The carrier's remote config. A load time of 0 means the config held is stale and is to be loaded
 * again.
 */
public class RemoteConfigProvider {

    /** The load time HydraSessionManager starts the provider with: none. */
    public static final long a = 0L;

    @NonNull
    public static final Logger LOGGER = Logger.create(RemoteConfigProvider.class);

    @NonNull
    public final HydraApi api;
    @NonNull
    public final String carrierId;
    @NonNull
    public final PreferenceStore prefs;
    /** Where retries wait: the main thread. */
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    public final Gson json = new Gson();

    public RemoteConfigProvider(@NonNull Context context, @NonNull HydraApi api,
                                @NonNull String carrierId) {
        this.api = api;
        this.carrierId = carrierId;
        this.prefs = PreferenceStore.getInstance(context);
    }

    /** The config's files: the version (hash) of the bypass list. Read by Gson. */
    public static class FilesObject {
        public String bpl;

        @NonNull
        @Override
        public String toString() {
            return "FilesObject{bpl='" + bpl + "'}";
        }
    }

    @NonNull
    public static Logger getLogger() {
        return LOGGER;
    }

    @NonNull
    public static Handler getHandler(@NonNull RemoteConfigProvider provider) {
        return provider.handler;
    }

    @NonNull
    public static PreferenceStore getPrefs(@NonNull RemoteConfigProvider provider) {
        return provider.prefs;
    }

    @NonNull
    public static Gson getJson(@NonNull RemoteConfigProvider provider) {
        return provider.json;
    }

    /** A preference key of this carrier: the base key followed by the carrier id. */
    @NonNull
    public static String getPrefKey(@NonNull RemoteConfigProvider provider, @NonNull String base) {
        return base + provider.carrierId;
    }

    /** One attempt (0 for the first) to load the config into task. */
    @SuppressWarnings("unchecked")
    public static void loadConfig(@NonNull RemoteConfigProvider provider, @NonNull TaskCompletionSource task,
                                  int attempt) {
        provider.api.requestConfig(new ConfigLoadCallback(provider, task, attempt));
    }

    /** Loads the config: the backend's, else the cached copy, else the last load's error. */
    @NonNull
    public Promise<RemoteConfig> load() {
        TaskCompletionSource<RemoteConfig> task = new TaskCompletionSource<>();
        loadConfig(this, task, 0);
        return task.task;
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
