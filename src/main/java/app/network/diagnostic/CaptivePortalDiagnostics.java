package app.network.diagnostic;

import androidx.annotation.NonNull;

import app.remote.logging.Logger;

/**
 * The captive-portal probe's side that CaptivePortalCallback reports to: its log.
 */
public class CaptivePortalDiagnostics {
    /**
     * One logger per instance, named after this class.
     */
    @NonNull
    public final Logger logger = Logger.create(CaptivePortalDiagnostics.class);
}
