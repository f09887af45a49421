package com.fast.vpn.util;

/**
 * Time source for the request headers: timeProvider gives the current time in milliseconds,
 * getTimestamp the same as decimal text.
 */
public class TimestampSource {

    /**
     * Gives the current time in milliseconds.
     */
    public interface TimeProvider {
        long getTime();
    }

    /**
     * Public and not final: assigning another provider changes every later getTimestamp.
     */
    public TimeProvider timeProvider = System::currentTimeMillis;

    public String getTimestamp() {
        // No padding or separators: a provider returning 1234 gives "1234".
        return String.valueOf(timeProvider.getTime());
    }
}
