package app.remote.api;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiException;

/**
 * Answer to a backend request that returns nothing but success or failure.
 */
public interface ApiCompletionCallback {
    /**
     * Success carries no value; failures arrive through onError.
     */
    void complete();

    void onError(@NonNull ApiException e);
}
