package app.remote.api.response;

import android.content.Context;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.google.gson.Gson;

import java.io.IOException;

import app.network.diagnostic.DeviceInfo;
import app.remote.PreferenceStoreAdapter;
import app.remote.prefs.PreferenceStore;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Where the client information comes from: the SDK backend's "clientinfo" (asked for this carrier
 * and, once known, this device). Each answer is kept in the SDK's preference store under
 * {@link #KEY} (JSON of a ClientInfoResponse), and that copy stands in when the backend gives none.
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

    /** The backend's client information; without an answer the kept copy, else none. */
    @NonNull
    public ClientInfoResponse load() {
        // The carrier id sent is the app's package name.
        HttpUrl.Builder url = HttpUrl.get(HydraSdk.clientInfo(context).getBaseUrl()).newBuilder()
                .addPathSegment("clientinfo")
                .addQueryParameter("carrier_id", context.getPackageName());
        // device_id and model are added only once the SDK has device info. Before that, the query
        // carries the carrier alone.
        DeviceInfo device = HydraSdk.deviceInfo;
        if (device != null) {
            url.addQueryParameter("device_id", device.deviceId).addQueryParameter("model", device.model);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            // The body is read before the status check. A malformed body makes Gson throw
            // JsonParseException out of load, and the kept copy is not tried then.
            String text = response.body().string();
            // A non-2xx status, or a body Gson reads as null, falls through to the kept copy.
            ClientInfoResponse answer = response.isSuccessful() ? new Gson().fromJson(text, ClientInfoResponse.class) : null;
            if (answer != null) {
                PreferenceStore.PreferenceEditor editor = prefs.store.edit();
                // The raw text is kept as received, so the copy parses the same way the answer
                // did.
                editor.strings.put(KEY, text);
                editor.apply();
                return answer;
            }
        } catch (IOException e) {
            // no answer: the kept copy below
        }
        // When nothing is kept, this parses to null and an empty response is returned. A malformed
        // copy throws JsonParseException.
        ClientInfoResponse response = new Gson().fromJson(prefs.getString(KEY, ""), ClientInfoResponse.class);
        return response == null ? new ClientInfoResponse() : response;
    }
}
