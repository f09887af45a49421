/*
 * Receives a VPN state as a callback result and either posts or cancels the single VPN
 * notification. It reads the manager's config and its title and message helpers, builds the
 * notification through the manager, and posts it under the shared NOTIFY_ID, so each post replaces
 * the previous one. When the config is missing or disabled, or the title or message is empty, it
 * cancels that id instead.
 */
package app.notification;

import android.app.Notification;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;

/** Notifies about new vpn state. */
public class StateNotifier implements Callback {

  /** Manager to provide functionality. */
  public final VpnNotificationManager manager;

  /** @param manager notification manager */
  public StateNotifier(VpnNotificationManager manager) {
    this.manager = manager;
  }

  /** {@inheritDoc} */
  @Override
  public void onError(@NonNull HydraException e) {
    // do nothing
  }

  /** {@inheritDoc} */
  @Override
  public void onSuccess(@NonNull Object state) {
    boolean canShowNotification = false;
    // With a null config, canShowNotification stays false and the notification is cancelled, even
    // though the manager's title and message helpers have fallbacks for that case.
    if (manager.config != null && !manager.config.isDisabled()) {
      // if have any message to show
      CharSequence title = manager.getStateTitle((VPNState) state);
      CharSequence message = manager.getStateMessage((VPNState) state);
      // Both texts must be non-empty. For example, IDLE with no configured message gets null from
      // getStateMessage, so the notification is cancelled.
      canShowNotification = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message);
    }

    if (canShowNotification) {
      // A state not listed in these cases falls through the switch, so the current notification is
      // neither replaced nor cancelled.
      switch ((VPNState) state) {
        case IDLE:
          manager.log.info("manageNotification: cancel notification");
          Notification notification = manager.buildNotification((VPNState) state);
          // Posting errors are caught and logged, so a failed notify does not propagate back into
          // the callback that delivered the state.
          try {
            manager.notificationManager.notify(VpnNotificationManager.NOTIFY_ID, notification);
          } catch (Throwable exception) {
            manager.log.error(exception);
          }
          break;
        case PAUSED:
          manager.log.info("manageNotification: pause notification");
          notification = manager.buildNotification((VPNState) state);
          try {
            manager.notificationManager.notify(VpnNotificationManager.NOTIFY_ID, notification);
          } catch (Throwable exception) {
            manager.log.error(exception);
          }
          break;
        case CONNECTING_VPN:
          manager.log.info("manageNotification: cancel notification");
          notification = manager.buildNotification((VPNState) state);
          try {
            manager.notificationManager.notify(VpnNotificationManager.NOTIFY_ID, notification);
          } catch (Throwable exception) {
            manager.log.error(exception);
          }
          break;
        case CONNECTED:
          manager.log.info("manageNotification: post notification");
          notification = manager.buildNotification((VPNState) state);
          try {
            manager.notificationManager.notify(VpnNotificationManager.NOTIFY_ID, notification);
          } catch (Throwable exception) {
            manager.log.error(exception);
          }
          break;
      }
    } else {
      // notifications disabled or nothing to show for this state
      manager.notificationManager.cancel(VpnNotificationManager.NOTIFY_ID);
    }
  }
}
