/*
 * Receives the outcome of one requestServers call for a given tag. Any response clears the tag's
 * retry count. A non-empty country list is posted to the main thread. A null or empty list becomes
 * a SERVER_UNAVAILABLE error. That error and a real API error both go to handleRetry, with a
 * ServerFetchCallback that can repeat the request or deliver the error.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.anchorfree.hydrasdk.exceptions.RequestException;

import app.common.AppPrefs;
import app.remote.api.ApiRequestCallback;
import app.remote.api.client.RequestParams;
import app.remote.callback.Callback;

import java.util.List;

public class ServerRequestCallback implements ApiRequestCallback<List<Country>> {
    public final Callback callback;
    public final String tag;
    public final HydraSessionManager manager;
    public final RequestParams requestParams;

    public ServerRequestCallback(HydraSessionManager manager, String tag, Callback callback, RequestParams requestParams) {
        this.manager = manager;
        this.tag = tag;
        this.callback = callback;
        this.requestParams = requestParams;
    }

    @Override
    public void onSuccess(@NonNull ApiRequest request, @NonNull List<Country> countries) {
        // Removes the count before the list is checked, so an empty-list failure that retries from
        // here starts again at zero attempts.
        HydraSessionManager.getRetryCounts(this.manager).remove(this.tag);
        if (countries != null && countries.size() > 0) {
            HydraSessionManager.getHandler(this.manager).post(new ServerListNotifier(this, countries));
            return;
        }
        // An empty answer is reported as HTTP 200 with SERVER_UNAVAILABLE, so it enters the same
        // retry path as a failed request.
        RequestException exception = new RequestException(request, 200, "SERVER_UNAVAILABLE", "SERVER_UNAVAILABLE");
        HydraSessionManager.handleRetry(this.manager, this.tag, AppPrefs.toHydraException(exception), new ServerFetchCallback(this, exception));
    }

    @Override
    public void onError(@NonNull ApiException exception) {
        // The ServerFetchCallback keeps the original ApiException, so it can be delivered later if
        // the retries end in an error.
        HydraSessionManager.handleRetry(this.manager, this.tag, AppPrefs.toHydraException(exception), new ServerFetchCallback(this, exception));
    }
}
