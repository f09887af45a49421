/*
 * Reads the saved access token from the shared PreferenceStore. The key is a fixed base key plus
 * an optional suffix, so stores built with different suffixes keep separate tokens.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.remote.api.data.AccessTokenProvider;
import app.remote.prefs.PreferenceStore;

public class AccessTokenStore implements AccessTokenProvider {
    @NonNull
    public final String keySuffix;

    @NonNull
    public final PreferenceStore store;

    public AccessTokenStore(@NonNull Context context, @NonNull String keySuffix) {
        this.store = PreferenceStore.getInstance(context.getApplicationContext());
        this.keySuffix = keySuffix;
    }

    @NonNull
    public String getAccessToken() {
        // An empty string is the fallback passed in for when no token is stored under the key.
        return store.getString(buildKey(), "");
    }

    @NonNull
    public final String buildKey() {
        // An empty or null suffix gives the bare base key; a suffix of "work" gives the base key
        // followed by ".work".
        if (TextUtils.isEmpty(this.keySuffix)) {
            return "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN";
        } else {
            return String.format("%s.%s", "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN", keySuffix);
        }
    }
}
