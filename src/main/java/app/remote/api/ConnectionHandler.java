package app.remote.api;

/**
 * Brings what the SDK's backend knows of this client (its client info) up to date after the
 * device or its connection changed.
 */
public interface ConnectionHandler {
    /**
     * Takes no arguments; the update works from what the implementation already holds.
     */
    void update();
}
