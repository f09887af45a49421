package app.remote.api.client;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.remote.api.ApiCompletionCallback;
import app.remote.api.ApiRequestCallback;

/**
 * The end of a logout: the stored token is dropped whatever the answer, then the callback hears it.
 */
public class LogoutCallback implements ApiRequestCallback<Object> {

    @NonNull
    public final HydraApi api;
    @NonNull
    public final ApiCompletionCallback callback;

    public LogoutCallback(@NonNull HydraApi api, @NonNull ApiCompletionCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull ApiRequest request, @NonNull Object result) {
        // The token is cleared before the callback runs, so hasSession is already false when it
        // does.
        api.saveToken("");
        callback.complete();
    }

    @Override
    public void onError(@NonNull ApiException e) {
        // A failed logout also drops the token, so in both cases the client ends up logged out
        // locally.
        api.saveToken("");
        callback.onError(e);
    }
}
