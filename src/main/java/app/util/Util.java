package app.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * A collection of miscellaneous utility methods.
 */
public final class Util {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // Temporary objects to use in hex string conversion.
    public static final char[] TEMP_HEX_CHARS = new char[64];

    /**
     * Returns a hex string for the given bytes.
     *
     * @param bytes The bytes to convert.
     */
    public static String toHexString(byte[] bytes) {
        // The scratch buffer is shared, so conversions are serialized across threads. Input of more
        // than 32 bytes gets a buffer of its own; the result holds two characters per byte.
        synchronized (TEMP_HEX_CHARS) {
            char[] tempChars = bytes.length <= 32 ? TEMP_HEX_CHARS : new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                // Each byte becomes two lowercase hex digits, high nibble first: -89 becomes 0xA7,
                // giving "a7".
                int v = bytes[j] & 0xFF;
                tempChars[j * 2] = HEX_DIGITS[v >>> 4];
                tempChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            return new String(tempChars, 0, bytes.length * 2);
        }
    }


    /**
     * Returns true if the current thread is the main thread.
     */
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns true if the current thread is a background thread.
     */
    public static boolean isNotOnMainThread() {
        return !isOnMainThread();
    }

    /**
     * Identical to {@link #getBitmapByteSize(int, int, Bitmap.Config)} but returns the size of an
     * existing bitmap instead of calculating the size based on an assumed width, height and
     * {@link android.graphics.Bitmap.Config}.
     *
     * @param bitmap The bitmap to get the size in bytes of.
     * @return The size in bytes of an arbitrary bitmap.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Falls back to row bytes * height if getAllocationByteCount throws.
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException e) {
                // Do nothing.
            }
        }
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    /**
     * Returns the size in bytes of an image of the given width, height and
     * {@link Bitmap.Config}.
     *
     * @param width  The width of the image in pixels.
     * @param height The height of the image in pixels.
     * @param config The {@link Bitmap.Config} of the image.
     * @return The total number of bytes required to store the image in memory.
     */
    public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
        // A null config is treated as ARGB_8888.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        int bytesPerPixel;
        switch (config) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            case ARGB_8888:
            // Any config not listed is sized at 4 bytes per pixel.
            default:
                bytesPerPixel = 4;
                break;
        }
        // Example: 100 x 50 in RGB_565 gives 100 * 50 * 2 = 10,000 bytes. The product uses int
        // arithmetic.
        return width * height * bytesPerPixel;
    }

    /**
     * Asserts that the current thread is the main thread.
     */
    public static void assertMainThread() {
        if (!isOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /**
     * initialSize only sets the ArrayDeque's starting capacity. The queue is not thread-safe, so
     * callers lock on it.
     */
    public static <T> Queue<T> createQueue(int initialSize) {
        return new ArrayDeque<>(initialSize);
    }

    /**
     * Returns a new list in the collection's iteration order. Later changes to either container
     * don't affect the other, but the elements themselves are shared.
     */
    public static <T> List<T> copyAsList(Collection<T> collection) {
        List<T> result = new ArrayList<>(collection.size());
        for (T item : collection) {
            result.add(item);
        }
        return result;
    }

    // Integer.MIN_VALUE is accepted as a valid special size for either dimension.
    public static boolean isValidDimensions(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE)
                && (height > 0 || height == Integer.MIN_VALUE);
    }
}
