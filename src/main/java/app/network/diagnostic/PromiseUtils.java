package app.network.diagnostic;

import androidx.annotation.NonNull;

import app.task.Promise;

/**
 * Helpers for the diagnostics' promises.
 */
public final class PromiseUtils {

    public PromiseUtils() {
    }

    /** Gives target the outcome (result or error) of the completed source. */
    public static <T> void transfer(@NonNull Promise<T> target, @NonNull Promise<T> source) {
        // The error is checked first, so a failed source never passes on its result. source must
        // already be complete.
        if (source.getError() != null) {
            target.tryCompleteExceptionally(source.getError());
        } else {
            target.tryComplete(source.getResult());
        }
    }
}
