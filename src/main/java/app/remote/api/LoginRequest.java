package app.remote.api;

import androidx.annotation.NonNull;

/**
 * How to log in to the SDK's backend: the login type (for example "anonymous") and the token that
 * goes with it (empty when the type needs none).
 */
public class LoginRequest {

    @NonNull
    public final String type;
    @NonNull
    public final String token;

    public LoginRequest(@NonNull String type, @NonNull String token) {
        this.type = type;
        this.token = token;
    }

    /**
     * For login types that need no token: the token becomes the empty string.
     */
    public LoginRequest(@NonNull String type) {
        this(type, "");
    }
}
