package app.remote.callback;

/**
 * Receives one value at a time from a broadcast listener.
 *
 * @param <T> type of the value
 */
public interface BooleanConsumer<T> {

    /**
     * Called once for each value received. T is not restricted by this interface.
     */
    void accept(T value);
}
