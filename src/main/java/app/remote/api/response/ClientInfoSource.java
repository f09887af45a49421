package app.remote.api.response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.remote.PreferenceStoreAdapter;

/**
 * Where the client information comes from: the copy kept in the SDK's preference store under
 * {@link #KEY} (JSON of a ClientInfoResponse).
 */
public class ClientInfoSource {

    public static final String KEY = "pref:client:info";

    @NonNull
    public final Context context;
    @NonNull
    public final PreferenceStoreAdapter prefs;

    public ClientInfoSource(@NonNull Context context, @NonNull PreferenceStoreAdapter prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /** The kept client information; without a copy, one with no parameters. */
    @NonNull
    public ClientInfoResponse load() {
        ClientInfoResponse response = new Gson().fromJson(prefs.getString(KEY, ""), ClientInfoResponse.class);
        return response == null ? new ClientInfoResponse() : response;
    }
}
