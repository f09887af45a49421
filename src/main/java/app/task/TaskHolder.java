/*
 * A mutable slot holding a Promise of any result type, or null.
 */
package app.task;

import androidx.annotation.Nullable;

public class TaskHolder {
    @Nullable
    public Promise<?> task;
}
