package app.remote.api.response;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.google.gson.JsonParseException;

import app.remote.api.Callback;

/**
 * Reads the client information from its source and hands it to the callback, on the thread that
 * runs it. Unreadable information is reported as an error.
 */
public class ClientInfoTask implements Runnable {

    @NonNull
    public final ClientInfoSource source;
    /** The caller's flag, kept with the task; the source reads the same information either way. */
    public final boolean enabled;
    @NonNull
    public final Callback<ClientInfoResponse> callback;

    public ClientInfoTask(@NonNull ClientInfoSource source, boolean enabled,
                          @NonNull Callback<ClientInfoResponse> callback) {
        this.source = source;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public void run() {
        ClientInfoResponse response;
        try {
            // A malformed answer or kept copy throws JsonParseException, which is reported as an
            // ApiException.
            response = source.load();
        } catch (JsonParseException e) {
            callback.onError(new ApiException(e));
            // Returning here keeps onSuccess from also being called after onError.
            return;
        }
        // load never returns null, so onSuccess always gets a response, possibly an empty one.
        callback.onSuccess(response);
    }
}
