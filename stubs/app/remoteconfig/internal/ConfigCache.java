/*
 * Stand-in for Firebase Remote Config's config cache (not served here): holds one snapshot.
 */
package app.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    private ConfigSnapshot config;

    public synchronized ConfigSnapshot getConfig() {
        return config;
    }

    /**
     * Held in memory only and completed at once in this stub; Firebase's cache first writes the
     * file in the background.
     */
    public synchronized Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
        config = snapshot;
        return Tasks.forResult(snapshot);
    }
}
