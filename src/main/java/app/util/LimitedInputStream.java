package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps another InputStream and, after {@link #mark(int)}, limits the number of bytes which
 * can be read to the mark's read limit until {@link #reset()} is called.
 */
public class LimitedInputStream extends FilterInputStream {

    /**
     * Bytes still allowed since the last mark(). Integer.MIN_VALUE means no limit.
     */
    public int limit;

    public LimitedInputStream(InputStream in) {
        super(in);
        limit = Integer.MIN_VALUE;
    }

    /**
     * Limited {@link InputStream#available}.
     */
    @Override
    public int available() throws IOException {
        return limit == Integer.MIN_VALUE
                ? super.available() : Math.min(limit, super.available());
    }

    /**
     * Returns how many of the requested bytes may be read, or -1 if the limit has been reached.
     */
    public final long getAvailableBytes(long numBytes) {
        // Example: limit 10, asking for 25 gives 10. Limit 0 gives -1.
        if (limit == 0) {
            return -1;
        } else if (numBytes <= limit || limit == Integer.MIN_VALUE) {
            return numBytes;
        } else {
            return limit;
        }
    }

    /**
     * Subtracts the number of bytes read from {@link #limit}, if a limit is set.
     */
    public final void updateLimit(long numBytesRead) {
        // End of stream (-1) does not reduce the limit.
        if (limit != Integer.MIN_VALUE && numBytesRead != -1) {
            limit -= numBytesRead;
        }
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        // Counting starts at mark(). reset() removes the limit again.
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (getAvailableBytes(1) == -1) {
            return -1;
        }
        int result = super.read();
        updateLimit(1);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        // Once reset() is called, the old limit is invalidated.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long n) throws IOException {
        long allowedAmount = getAvailableBytes(n);
        if (allowedAmount == -1) {
            // Nothing is skipped once the limit is used up.
            return 0;
        }
        long result = super.skip(allowedAmount);
        updateLimit(result);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // The cast cannot truncate, because the result is byteCount, a smaller limit, or -1.
        int allowedAmount = (int) getAvailableBytes(byteCount);
        if (allowedAmount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, allowedAmount);
        updateLimit(result);
        return result;
    }
}
