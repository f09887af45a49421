package app.remote.callback;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Listener of the Parcelable messages a transport sends to the app.
 *
 * @param <T> type of the message
 */
public interface ParcelableCallback<T extends Parcelable> {

    /**
     * Called once per message, and the message is never null.
     */
    void onResult(@NonNull T parcelable);
}
