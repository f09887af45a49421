package app.remote.api.request;

/**
 * How long to wait before a failed request is made again.
 */
public interface RetryScheduler {
    /** The wait before the given retry (1 for the first), in milliseconds. */
    long delayMillis(int retry);
}
