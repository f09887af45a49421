package app.remote.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Where the SDK's Logger sends its lines; DebugLogger is the one in use.
 */
public interface LogDelegate {

    void logError(@NonNull String tag, @NonNull String message);

    void logVerbose(@NonNull String tag, @NonNull String message);

    void logDebug(@NonNull String tag, @NonNull String message);

    void logInfo(@NonNull String tag, @NonNull String message);

    /**
     * tr may be null. Logger.error passes on whatever throwable it was given.
     */
    void logErrorWithThrowable(@NonNull String tag, @NonNull String message, @Nullable Throwable tr);

    /**
     * May return null when no log file is made, so callers must check.
     */
    @Nullable
    File createLogFile(File filesDir);
}
