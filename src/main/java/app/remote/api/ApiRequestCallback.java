package app.remote.api;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.exceptions.ApiException;

/**
 * Answer to one backend request: the parsed result, or the failure.
 */
public interface ApiRequestCallback<T> {
    /**
     * HydraApi calls this from OkHttp's threads, so UI work must be posted elsewhere.
     */
    void onSuccess(@NonNull ApiRequest request, @NonNull T result);

    void onError(@NonNull ApiException e);
}
