/*
 * Completes a TaskCompletionSource with an "http certificate" DiagnosticResult built from the
 * outcome of an asynchronous OkHttp request. Any response at all, whatever its status code, counts
 * as "ok". Failures are sorted into three groups: a timeout, a failed TLS handshake reported as
 * "invalid", or the exception's class name and message.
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

import javax.net.ssl.SSLHandshakeException;

public class CertificateCallback implements Callback {
    public final TaskCompletionSource<DiagnosticResult> callback;


    public CertificateCallback(CertificateDiagnostics diagnostics, String url, TaskCompletionSource<DiagnosticResult> deferred) {
        this.diagnostics = diagnostics;
        this.url = url;
        this.callback = deferred;
    }

    public final String url;
    public final CertificateDiagnostics diagnostics;

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        diagnostics.logger.log(StringBuilderHelper.create("Complete diagnostic for certificate with url ").append(url).toString());
        // The exception itself is logged only when the diagnostics' verbose flag is false.
        if (!diagnostics.verbose) {
            diagnostics.logger.log(e);
        }
        // If the task already holds a result, the failure is logged and dropped without building a
        // new result.
        if (callback.task.isCompleted()) {
            diagnostics.logger.log("Task is completed. Exit");
            return;
        }
        if ((e instanceof SocketTimeoutException)) {
            this.callback.trySetResult(new DiagnosticResult("http certificate", "timeout", this.url, false));
        } else if ((e instanceof SSLHandshakeException)) {
            // A handshake failure yields "invalid". Other IOExceptions, such as a refused
            // connection, fall through to the class name and message.
            this.callback.trySetResult(new DiagnosticResult("http certificate", "invalid", this.url, false));
        } else {
            this.callback.trySetResult(new DiagnosticResult("http certificate", e.getClass().getSimpleName() + " " + e.getMessage(), this.url, false));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        diagnostics.logger.log(StringBuilderHelper.create("Complete diagnostic for certificate with url ").append(url).toString());
        diagnostics.logger.log(response.toString());
        this.callback.trySetResult(new DiagnosticResult("http certificate", "ok", this.url, true));
        // Closing the response releases its connection back to OkHttp; the body is never read.
        response.close();
    }
}
