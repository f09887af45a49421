/*
 * Adapts an ApiRequestCallback to a TaskCompletionSource. A successful response becomes the task's
 * result, and an ApiException becomes the task's exception. The source passed to the constructor
 * is not kept.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraCredentialsSource;
import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.remote.api.ApiRequestCallback;
import app.task.TaskCompletionSource;

public class CredentialsRequestCallback implements ApiRequestCallback {

    public final TaskCompletionSource delegate;

    public CredentialsRequestCallback(HydraCredentialsSource source,
                                      TaskCompletionSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(@NonNull ApiRequest apiRequest, @NonNull Object o) {
        // The response object is cast without a check, so a payload that is not Credentials throws
        // ClassCastException here instead of completing the task.
        Credentials credentials = (Credentials) o;
        delegate.setResult(credentials);
    }

    @Override
    public void onError(@NonNull ApiException e) {
        delegate.setException(e);
    }
}
