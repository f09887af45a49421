/*
 * Immutable outcome of one diagnostic: a category such as "captive portal", a status text, the
 * tested URL (empty when there is none) and a pass flag.
 */
package app.network.diagnostic;

import androidx.annotation.NonNull;

public class DiagnosticResult {
    @NonNull
    public final String category;

    @NonNull
    public final String status;

    @NonNull
    public final String url;

    public final boolean success;

    public DiagnosticResult(@NonNull String category, @NonNull String status, @NonNull String url, boolean success) {
        this.category = category;
        this.status = status;
        this.url = url;
        this.success = success;
    }
}
