/*
 * Contract for rendering credentials as a non-null string, given an optional hostname and a cache
 * directory path.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.response.Credentials;

public interface CredentialsFormatter {
    @NonNull String formatCredentials(@NonNull Credentials creds,
                                             @Nullable String hostname,
                                             @NonNull String cacheDir);
}
