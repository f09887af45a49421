package app.remote.api.client;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.response.Credentials;
import com.google.gson.JsonObject;

import app.remote.api.ApiRequestCallback;

/**
 * The credentials answer: the body is read as the credentials, which are kept in the credentials
 * store.
 */
public class CredentialsAnswer extends HydraApi.Answer<Credentials> {

    @NonNull
    public final HydraApi api;

    public CredentialsAnswer(@NonNull HydraApi api, @NonNull ApiRequestCallback<Credentials> callback) {
        super(callback);
        this.api = api;
    }

    @Override
    public Credentials parse(JsonObject body) {
        Credentials credentials = api.gson.fromJson(body, Credentials.class);
        // Saved before the callback hears of it, so the stored copy is already current when
        // onSuccess runs. A save that throws is reported as INVALID_RESPONSE.
        api.credentialsStorage.save(credentials);
        return credentials;
    }
}
