package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} that wraps another {@link InputStream} and catches any IOException thrown
 * when calling {@link #read(byte[])}, {@link #read(byte[], int, int)}, {@link #read()} or
 * {@link #skip(long)}, keeping the exception and returning -1 (or 0 for skip) instead.
 *
 * <p>Instances are pooled; obtain one with {@link #obtain(InputStream)} and give it back with
 * {@link #release()}.
 */
public class ExceptionCatchingInputStream extends InputStream {
    /**
     * Holds released instances, with no size cap. Access is synchronized on the queue because
     * ArrayDeque is not thread-safe.
     */
    public static final Queue<ExceptionCatchingInputStream> pool = Util.createQueue(0);

    public InputStream wrapped;
    /**
     * Last IOException caught by read or skip. A later failure overwrites it, and release() clears
     * it.
     */
    public IOException exception;

    /**
     * Reuses a pooled instance when one exists. The caller must call release() when done and must
     * not touch the instance afterwards.
     */
    public static ExceptionCatchingInputStream obtain(InputStream toWrap) {
        ExceptionCatchingInputStream result;
        synchronized (pool) {
            result = pool.poll();
        }
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }
        result.wrapped = toWrap;
        return result;
    }

    /**
     * Drops the exception and the wrapped stream before pooling, so the next obtain() starts with
     * no exception. The wrapped stream is not closed here.
     */
    public void release() {
        exception = null;
        wrapped = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    /**
     * A failed read returns -1 like end of stream. Check exception to tell failure from a real
     * end.
     */
    @Override
    public int read(byte[] buffer) {
        int read;
        try {
            read = wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            read = -1;
        }
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    /**
     * A failed skip returns 0 and keeps the exception.
     */
    @Override
    public long skip(long byteCount) {
        long skipped;
        try {
            skipped = wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            skipped = 0;
        }
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int read;
        try {
            read = wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            read = -1;
        }
        return read;
    }

    @Override
    public int read() {
        int value;
        try {
            value = wrapped.read();
        } catch (IOException e) {
            exception = e;
            value = -1;
        }
        return value;
    }
}
