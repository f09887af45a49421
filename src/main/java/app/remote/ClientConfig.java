/*
 * Holds mutable settings for a remote client. These are a base URL, header maps, switches for
 * caching, debugging, certificate checks, retries and error reporting, and an optional token with
 * its type.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ClientConfig {
    @Nullable
    public String baseUrl;

    @NonNull
    public Map<String, String> headers = new HashMap<>();

    public boolean useCache = true;
    public boolean debugEnabled = false;
    public boolean verifyCerts = true;
    public boolean retryEnabled = true;

    @NonNull
    public Map<String, Set<String>> scopedHeaders = new HashMap<>();

    /**
     * Both token fields start as null, so a config carries no token until one is assigned.
     */
    @Nullable
    public String token = null;
    @Nullable
    public String tokenType = null;
    public boolean reportErrors = true;

    @NonNull
    public Map<String, String> extras = new HashMap<>();

    public Map<String, String> extraValues = new HashMap<>();
}
