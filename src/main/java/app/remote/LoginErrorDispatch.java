/*
 * Runnable that LoginStepCallback posts when handleRetry reports failure. It sends an auth
 * telemetry event with the converted error and the client bundle, then reports the original API
 * exception to the login listener.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.common.AppPrefs;

public class LoginErrorDispatch implements Runnable {
    public final LoginStepCallback parent;

    public LoginErrorDispatch(LoginStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        TelemetryTracker tracker = HydraSessionManager.getTelemetryTracker(parent.parent.service);
        HydraException error = AppPrefs.toHydraException(parent.exception);

        HydraSessionManager service = parent.parent.service;
        tracker.sendAuth(error, HydraSessionManager.bundleFor(service, HydraSessionManager.getClientInfo(service)));
        parent.parent.listener.onError(AppPrefs.toHydraException(parent.exception));
    }
}
