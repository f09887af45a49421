/*
 * Runnable posted by LoginApiCallback after a login succeeds. It logs the user at debug level and
 * sends an auth telemetry event with a null error, which marks success, along with the client
 * bundle. It then passes the user to the login listener.
 */
package app.remote;

import com.anchorfree.hydrasdk.api.response.User;

import app.util.StringBuilderHelper;

public class LoginSuccessTask implements Runnable {
    public final LoginApiCallback parent;
    public final User user;

    public LoginSuccessTask(LoginApiCallback parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void run() {
        HydraSessionManager.logger.debug(StringBuilderHelper.create("Login: ")
                .append(user)
                .toString()
        );

        TelemetryTracker tracker = HydraSessionManager.getTelemetryTracker(parent.service);
        HydraSessionManager service = parent.service;
        tracker.sendAuth((Exception) null, HydraSessionManager.bundleFor(service, HydraSessionManager.getClientInfo(service)));
        parent.listener.onSuccess(user);
    }
}
