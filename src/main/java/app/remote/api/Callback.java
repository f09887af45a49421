package app.remote.api;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiException;

/**
 * Result of an SDK backend lookup: the value or the failure.
 */
public interface Callback<T> {
    /**
     * Gets the looked-up value; a failure goes to onError as an ApiException.
     */
    void onSuccess(@NonNull T result);

    void onError(@NonNull ApiException e);
}
