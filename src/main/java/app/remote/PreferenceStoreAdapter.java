package app.remote;

import androidx.annotation.NonNull;

import app.remote.prefs.PreferenceStore;

/**
 * Read access to the SDK's preference store for the parts that only read it.
 */
public class PreferenceStoreAdapter {

    @NonNull
    public final PreferenceStore store;

    public PreferenceStoreAdapter(@NonNull PreferenceStore store) {
        this.store = store;
    }

    @NonNull
    public String getString(@NonNull String key, @NonNull String defaultValue) {
        // Reads straight from the store with no caching, so every call sees the latest stored
        // value.
        return store.getString(key, defaultValue);
    }
}
