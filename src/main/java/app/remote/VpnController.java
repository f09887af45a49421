package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reports how a session start ended: its virtual location and reason, and the error when it
 * failed (null when it connected).
 */
public interface VpnController {
    /**
     * ServerResultRecorder calls this with a null error after a status read.
     */
    void publish(@NonNull String location, @NonNull String reason, @Nullable Exception error);
}
