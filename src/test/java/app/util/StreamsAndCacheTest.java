/*
 * Tests three stream and cache helpers: a stream that fails when its body ends before the declared
 * length, a stream capped at its mark limit until reset, and a size-bounded LRU cache with an
 * eviction callback.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StreamsAndCacheTest {

    @Test
    public void contentLengthStreamFailsWhenTheBodyEndsEarly() throws IOException {
        // 100 bytes are declared but only 60 exist: the first read returns 60 and the next one
        // hits the end early and throws with both counts.
        ContentLengthInputStream in = new ContentLengthInputStream(new ByteArrayInputStream(new byte[60]), 100);
        assertEquals(60, in.read(new byte[200]));
        try {
            in.read(new byte[200]);
            fail("expected an IOException");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("expected: 100, but read: 60"));
        }
        // When the body matches its length, the stream ends normally with -1.
        ContentLengthInputStream whole = new ContentLengthInputStream(new ByteArrayInputStream(new byte[3]), 3);
        assertEquals(3, whole.read(new byte[10]));
        assertEquals(-1, whole.read());
    }

    @Test
    public void limitedStreamStopsAtTheMarkLimitUntilReset() throws IOException {
        byte[] data = {1, 2, 3, 4, 5, 6};
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(data));
        // After mark(2), a 6-byte read yields 2, then read returns -1 and skip returns 0; reset
        // lifts the cap and all six bytes come back from the start.
        in.mark(2);
        byte[] buffer = new byte[6];
        assertEquals(2, in.read(buffer, 0, 6));
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(1));
        in.reset();
        assertEquals(6, in.read(buffer, 0, 6));
        assertArrayEquals(data, buffer);
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsedBySize() {
        final List<String> evicted = new ArrayList<>();
        // Sizes are string lengths against a limit of 5, and each evicted key is recorded.
        LruCache<String, String> cache = new LruCache<String, String>(5) {
            @Override
            public int getSize(String item) {
                return item.length();
            }

            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add(key);
            }
        };
        cache.put("a", "xx");
        cache.put("b", "xx");
        // Reading "a" makes it the most recent, so adding "c" (2+2+2 = 6 > 5) evicts "b" and
        // leaves a size of 4.
        cache.map.get("a");
        cache.put("c", "xx");
        assertEquals("[b]", evicted.toString());
        assertEquals(4, cache.size);
        assertFalse(cache.map.containsKey("b"));

        // An item of size 5, equal to the limit, is not kept: put returns null, the item is
        // reported evicted at once, and the size stays 4.
        assertNull(cache.put("big", "xxxxx"));
        assertEquals("[b, big]", evicted.toString());
        assertEquals(4, cache.size);
    }
}
