/*
 * Wraps a stream of known expected length and counts the bytes read, so an early end of stream
 * becomes an IOException instead of a silent short read.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {

    public final long contentLength;
    public int bytesRead;

    public ContentLengthInputStream(InputStream in, long contentLength) {
        super(in);
        this.contentLength = contentLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream offers; for
        // example, 100 expected, 40 read and 10 buffered gives 60.
        return (int) Math.max(contentLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        return onBytesRead(super.read());
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routed through the three-argument read, so the count is kept in one place.
        return read(buffer, /*byteOffset=*/ 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }

    public final int onBytesRead(int read) throws IOException {
        // A negative result is end of stream, and it throws only while bytes are still owed. For
        // example, expected 100, read 60, then -1 gives "expected: 100, but read: 60"; a length of
        // 0 or less never throws.
        if (read >= 0) {
            bytesRead += read;
        } else if (contentLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + contentLength
                    + ", but read: " + bytesRead);
        }
        return read;
    }
}
