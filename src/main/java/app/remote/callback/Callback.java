package app.remote.callback;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * Result of an asynchronous SDK operation: exactly one of the two methods is called.
 *
 * @param <T> type of the result
 */
public interface Callback<T> {

    /**
     * result is never null. A failure goes to onError instead.
     */
    void onSuccess(@NonNull T result);

    void onError(@NonNull HydraException e);
}
