package app.remote.api.client;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.response.User;
import com.google.gson.JsonObject;

import app.remote.api.ApiRequestCallback;

/**
 * The login answer: its access token is kept in the token store, and the body is read as the user.
 */
public class LoginAnswer extends HydraApi.Answer<User> {

    @NonNull
    public final HydraApi api;

    public LoginAnswer(@NonNull HydraApi api, @NonNull ApiRequestCallback<User> callback) {
        super(callback);
        this.api = api;
    }

    @Override
    public User parse(JsonObject body) {
        // The token is saved first. A body without access_token throws before anything is saved,
        // and the answer reports INVALID_RESPONSE.
        api.saveToken(body.get("access_token").getAsString());
        return api.gson.fromJson(body, User.class);
    }
}
