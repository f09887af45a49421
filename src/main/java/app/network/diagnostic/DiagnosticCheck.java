/*
 * A single diagnostic that reports its DiagnosticResult through a Promise.
 */
package app.network.diagnostic;

import androidx.annotation.NonNull;

import app.task.Promise;

public interface DiagnosticCheck {
    @NonNull
    Promise<DiagnosticResult> runCheck();
}
