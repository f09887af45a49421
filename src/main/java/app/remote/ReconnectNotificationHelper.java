/*
 * Starts and stops the KeepAliveService, always through the application context. The notification
 * data given at construction is the only thing passed to the service. On Android O and later the
 * start goes through startForegroundService, which the platform requires for starting services
 * from the background. A service started that way must promote itself to the foreground soon after
 * starting.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.KeepAliveService;
import com.anchorfree.hydrasdk.reconnect.NotificationData;

import app.remote.logging.Logger;

public class ReconnectNotificationHelper {

    public static final Logger LOGGER = new Logger("ReconnectNotificationHelper");

    @NonNull public final Context context;
    @Nullable
    public final NotificationData notification;

    public ReconnectNotificationHelper(@NonNull Context context, @Nullable NotificationData notification) {
        this.context = context;
        this.notification = notification;
    }

    public void stopKeepAliveService() {
        Context appContext = context.getApplicationContext();
        // Builds an intent for the same service class as the start call, so it stops the instance
        // started here.
        appContext.stopService(new Intent(appContext, KeepAliveService.class));
    }

    public void startKeepAliveService() {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, KeepAliveService.class);
        // The service reads this extra under the key "extra_notification".
        intent.putExtra("extra_notification", notification);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
    }
}
