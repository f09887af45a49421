package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache that holds strong references to a limited number of values. Entries are kept in
 * access order; when the total size exceeds the maximum, the least recently accessed entries
 * are evicted.
 *
 * <p>If your cached values hold resources that need to be explicitly released,
 * override {@link #onItemEvicted(Object, Object)}.
 *
 * <p>By default, the cache size is measured in the number of entries. Override
 * {@link #getSize} to size the cache in different units.
 */
public class LruCache<T, Y> {

    /**
     * accessOrder is true, so iteration starts at the least recently accessed entry, and
     * trimToSize evicts that entry first.
     */
    public final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public int maxSize;

    public int size = 0;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Evicts entries until the total is at most size. onItemEvicted runs after each entry leaves
     * the map.
     */
    public void trimToSize(int size) {
        while (this.size > size) {
            Map.Entry<T, Y> last = map.entrySet().iterator().next();
            Y toRemove = last.getValue();
            this.size -= getSize(toRemove);
            T key = last.getKey();
            map.remove(key);
            onItemEvicted(key, toRemove);
        }
    }

    public Y put(T key, Y item) {
        // An item as large as maxSize or larger is never stored. It goes to onItemEvicted at once,
        // null is returned, and any existing entry for the key stays.
        if (getSize(item) >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        final Y result = map.put(key, item);
        if (item != null) {
            size += getSize(item);
        }

        if (result != null) {
            size -= getSize(result);
        }

        // Replacing an entry can still push the total over maxSize, so trimming runs on every
        // stored put.
        trimToSize(maxSize);

        return result;
    }

    public int getSize(Y item) {
        return 1;
    }

    public void onItemEvicted(T key, Y item) {
        // optional override
    }

}
