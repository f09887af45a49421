package app.remote;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.response.Credentials;
import com.google.gson.Gson;

import app.remote.prefs.PreferenceStore;

/**
 * The last VPN credentials the backend gave for one carrier, kept as JSON in the SDK's preference
 * store so every part of the SDK sees the same copy.
 */
public class CredentialsStorage {

    /**
     * The application context is stored rather than the caller's, so this object does not hold on
     * to an activity.
     */
    @NonNull
    public final PreferenceStore store;
    @NonNull
    public final String key;

    public CredentialsStorage(@NonNull Context context, @NonNull String carrierId) {
        this.store = PreferenceStore.getInstance(context.getApplicationContext());
        // One key per carrier, so saving credentials for one carrier never overwrites another
        // carrier's copy.
        this.key = "com.anchorfree.hydrasdk.KEY_CREDENTIALS." + carrierId;
    }

    public void save(@NonNull Credentials credentials) {
        PreferenceStore.PreferenceEditor editor = store.edit();
        editor.strings.put(key, new Gson().toJson(credentials));
        editor.apply();
    }

    @Nullable
    public Credentials load() {
        String json = store.getString(key, "");
        // An empty or missing entry reads as null, meaning nothing was saved yet.
        return json.isEmpty() ? null : new Gson().fromJson(json, Credentials.class);
    }
}
