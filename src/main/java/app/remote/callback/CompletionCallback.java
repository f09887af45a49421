package app.remote.callback;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

/**
 * End of an asynchronous SDK operation that has no result: exactly one of the two methods is
 * called.
 */
public interface CompletionCallback {

    /** A callback that ignores both outcomes, for callers that pass no callback. */
    CompletionCallback EMPTY = new CompletionCallback() {
        // Both outcomes are dropped, so an error reported to EMPTY leaves no trace.
        @Override
        public void complete() {
        }

        @Override
        public void onError(@NonNull HydraException e) {
        }
    };

    /**
     * Called on success in place of a result.
     */
    void complete();

    void onError(@NonNull HydraException e);
}
