package app.remote.api.data;

import androidx.annotation.NonNull;

/**
 * Gives the access token of the current login; empty when there is none.
 */
public interface AccessTokenProvider {
    /**
     * Never null. Without a login the answer is an empty token rather than null.
     */
    @NonNull
    String getAccessToken();
}
