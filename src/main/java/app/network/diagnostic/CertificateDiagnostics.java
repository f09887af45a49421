package app.network.diagnostic;

import androidx.annotation.NonNull;

import app.remote.logging.Logger;

/**
 * The certificate probe's side that CertificateCallback reports to: its log, and whether it is
 * verbose (then failures are not logged a second time).
 */
public class CertificateDiagnostics {
    /**
     * One logger per instance, named after this class. verbose starts false.
     */
    @NonNull
    public final Logger logger = Logger.create(CertificateDiagnostics.class);
    public boolean verbose;
}
