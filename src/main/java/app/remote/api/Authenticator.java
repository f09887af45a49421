package app.remote.api;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.response.User;

import app.remote.callback.Callback;

/**
 * Logs in again with the login kept from the last one, when the backend no longer accepts the
 * access token.
 */
public interface Authenticator {
    /**
     * The callback gets the user of the new login, or its failure.
     */
    void authenticate(@NonNull Callback<User> callback);
}
