/*
 * Turns the outcome of an asynchronous OkHttp request into a "captive portal" DiagnosticResult and
 * completes the TaskCompletionSource with it. A network failure becomes a failed result named
 * after the error. A received response is judged by its status code alone.
 */
package app.network.diagnostic;

import androidx.annotation.NonNull;

import app.task.TaskCompletionSource;
import app.util.StringBuilderHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class CaptivePortalCallback implements Callback {
    public final TaskCompletionSource<DiagnosticResult> callback;

    public CaptivePortalCallback(CaptivePortalDiagnostics diagnostics, String url, TaskCompletionSource<DiagnosticResult> deferred) {
        this.diagnostics = diagnostics;
        this.url = url;
        this.callback = deferred;
    }

    public final CaptivePortalDiagnostics diagnostics;
    public final String url;

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        diagnostics.logger.log(StringBuilderHelper.create("Complete diagnostic for captive portal with url ").append(url).toString());
        diagnostics.logger.log(e);
        if ((e instanceof SocketTimeoutException)) {
            // A timeout gets the fixed status "timeout". Other errors report their class name and
            // message, for example "UnknownHostException" followed by the host text.
            this.callback.trySetResult(new DiagnosticResult("captive portal", "timeout", this.url, false));
        } else {
            this.callback.trySetResult(new DiagnosticResult("captive portal", e.getClass().getSimpleName() + " " + e.getMessage(), this.url, false));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        diagnostics.logger.log("Captive response " + response);

        // Only a successful 204 passes. Any other code, for example a 200 that carries a sign-in
        // page, gives "wall".
        if ((response.isSuccessful() && (response.code() == 204))) {
            this.callback.trySetResult(new DiagnosticResult("captive portal", "ok", this.url, true));
        } else {
            this.callback.trySetResult(new DiagnosticResult("captive portal", "wall", this.url, false));
        }
        response.close();
    }
}
