/*
 * Hands out reusable 64 KiB byte buffers through one shared instance. Callers acquire a buffer and
 * release it when done, and the pool keeps at most 32 buffers.
 */
package app.util;

import android.util.Log;

import java.util.Queue;

/**
 * Pool of fixed-size byte arrays so that a new array isn't allocated for every use.
 */
public final class ByteArrayPool {

    public static final int TEMP_BYTES_SIZE = 64 * 1024;

    public static final ByteArrayPool instance = new ByteArrayPool();

    public final Queue<byte[]> pool = Util.createQueue(0);

    public byte[] acquire() {
        byte[] buffer;
        synchronized (pool) {
            buffer = pool.poll();
        }
        // An empty pool yields a new array; the allocation happens outside the lock, so other
        // threads do not wait on it.
        if (buffer == null) {
            buffer = new byte[TEMP_BYTES_SIZE];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return buffer;
    }

    public boolean release(byte[] bytes) {
        boolean accepted = false;
        // Only arrays of exactly TEMP_BYTES_SIZE are kept, and at most 32 of them, so the pool
        // holds up to 2 MiB. A 1024-byte array, or a 33rd buffer, returns false and is not kept.
        if (bytes.length == TEMP_BYTES_SIZE) {
            synchronized (pool) {
                if (pool.size() < 32) {
                    accepted = true;
                    pool.offer(bytes);
                }
            }
        }
        return accepted;
    }
}
