/*
 * Wraps another OkHttp callback with retries on failure. While attempt is below 3, a failure
 * schedules a RetryRequestRunnable, which downloads the same URL again with attempt + 1 and the
 * same inner callback. From attempt 3 on, the failure reaches the inner callback. Every response
 * is handed straight on, whatever its HTTP status.
 */
package app.remote;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RetryFileCallback implements Callback {
    public final int attempt;
    public final String url;
    public final Callback callback;
    public final BplUpdater service;

    public RetryFileCallback(BplUpdater service, int attempt, String url, Callback callback) {
        this.service = service;
        this.attempt = attempt;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Retry with a growing delay before handing the failure on.
        if (attempt < 3) {
            // The delay is 2 * attempt seconds: attempt 0 retries at once, attempt 1 waits 2 s and
            // attempt 2 waits 4 s.
            service.executor.schedule(new RetryRequestRunnable(this), 2L * attempt, TimeUnit.SECONDS);
        } else {
            callback.onFailure(call, e);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        callback.onResponse(call, response);
    }
}
