/*
 * Producer side of a Promise. setResult and setException complete it once and throw
 * IllegalStateException if it is already complete. trySetResult returns false in that case instead
 * of throwing.
 */
package app.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletionSource<TResult> {
    @NonNull
    public final Promise<TResult> task = new Promise<>();

    public void setResult(@Nullable TResult result) {
        if (!task.tryComplete(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    /**
     * True while the promise is still incomplete.
     */
    public boolean isPending() {
        return task.isIncomplete();
    }

    public boolean trySetResult(@Nullable TResult result) {
        return task.tryComplete(result);
    }

    public void setException(Exception e) {
        if (!task.tryCompleteExceptionally(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public void cancel() {
        if (!isPending()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }
}
