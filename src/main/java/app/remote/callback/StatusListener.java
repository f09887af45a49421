package app.remote.callback;

import androidx.annotation.Nullable;

/**
 * Listener of a transport's connection status.
 */
public interface StatusListener {

    void onConnected();

    void onDisconnected();

    void onPaused();

    /**
     * errorMessage may be null, but errorCode is always given.
     */
    void onError(int errorCode, @Nullable String errorMessage);
}
