/*
 * Stand-in for Firebase Remote Config's value lookup (not served here).
 */
package app.remoteconfig.internal;

public class ConfigGetter {
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;

    public ConfigGetter(ConfigCache activatedCache, ConfigCache defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    /** The cache's value for the key, or null when the cache or the key has none. */
    public static String getString(ConfigCache cache, String key) {
        ConfigSnapshot snapshot = cache.getConfig();
        return snapshot == null ? null : snapshot.values.optString(key, null);
    }
}
