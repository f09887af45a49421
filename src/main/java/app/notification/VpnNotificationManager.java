/*
 * Turns VPN state changes and errors into one ongoing status notification. vpnStateChanged
 * forwards to manageNotification, which maps the connecting states to CONNECTING_VPN and hands the
 * state to a StateNotifier. That notifier reads getStateTitle and getStateMessage and posts the
 * Notification made by buildNotification. For IDLE, the manager also asks HydraSdk whether the VPN
 * is paused, and through PauseStateCallback the notifier is run again with PAUSED or IDLE. Texts,
 * icons, channel and click action come from the optional NotificationConfig, with resource and
 * app-name fallbacks, and a connection-lost flag is kept in PreferenceStore.
 */
package app.notification;

import app.common.AppPrefs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

import app.remote.IsPausedCallback;
import app.remote.callback.VpnStateListener;
import app.remote.logging.Logger;
import app.remote.prefs.PreferenceStore;

/** Manages VPN notifications. */
public class VpnNotificationManager implements VpnStateListener {

  /** Id for vpn notification. Used in notification manager. */
  public static final int NOTIFY_ID = 3333;
  /** Android notification manager. */
  @NonNull public final NotificationManager notificationManager;
  /** Preference store. */
  @NonNull public PreferenceStore preferences;
  /** Notification config. */
  @Nullable public NotificationConfig config;
  /** Logger. */
  @NonNull public final Logger log = Logger.getLogger(VpnNotificationManager.class);
  /** Application context. */
  @NonNull public final Context context;

  /** @param context application context */
  public VpnNotificationManager(@NonNull Context context, @Nullable NotificationConfig c) {
    this.context = context;
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    this.config = c;
    log.info("Create notification manager with " + c);
    preferences = PreferenceStore.getInstance(context);
    // A stored long of exactly 1 means a lost connection was recorded earlier. markConnectionLost
    // then logs it and writes the same flag again.
    if (preferences.getLong("hydra_pref_connection_lost", 0L) == 1L) {
      markConnectionLost();
    }
  }

  /** Marks the connection as lost in preferences. */
  public final void markConnectionLost() {
    log.info("Connection lost, wait for connection to restart");
    PreferenceStore.PreferenceEditor editor = preferences.edit();
    // The flag is written as the long 1, the value the constructor compares against, and commit
    // persists it.
    editor.values.put("hydra_pref_connection_lost", 1L);
    editor.commit();
  }

  /**
   * @param state state to get notification
   * @return notification config
   */
  @Nullable
  public final NotificationConfig.StateNotification getStateNotification(@NonNull VPNState state) {
    // Returns null when there is no config. It also returns null for any state outside the four
    // cases below, such as CONNECTING_PERMISSIONS, which therefore only gets text after
    // manageNotification maps it to CONNECTING_VPN.
    if (config == null) {
      return null;
    }
    NotificationConfig.StateNotification notification = null;
    switch (state) {
      case CONNECTED:
        notification = config.getConnectedConfig();
        break;
      case CONNECTING_VPN:
        notification = config.getConnectingConfig();
        break;

      case PAUSED:
        notification = config.getPausedConfig();
        break;
      case IDLE:
        notification = config.getIdleConfig();
        break;

      default:
        break;
    }
    return notification;
  }

  /** @param state new vpn state */
  public final void manageNotification(@NonNull VPNState state) {
    // This check comes first, so when AppPrefs disallows notifications nothing is posted or
    // cancelled and any existing notification stays as it was.
    if (!AppPrefs.canShowNotification(context)) {
      // notifications are not allowed
      return;
    }
    log.info("manageNotification: state %s", state.toString());
    StateNotifier callback = new StateNotifier(this);
    // For IDLE, the paused check goes through HydraSdk. PauseStateCallback feeds the notifier
    // PAUSED for a true result, and IDLE for false or on error. This is in addition to the direct
    // call below.
    if (state == VPNState.IDLE) {
      PauseStateCallback pauseState = new PauseStateCallback(this, callback);
      HydraSdk.ensureInitialized();
      HydraSdk.requestVpnState(new IsPausedCallback(pauseState));
    }
    if (state == VPNState.CONNECTING_PERMISSIONS
        || state == VPNState.CONNECTING_CREDENTIALS
        || state == VPNState.CONNECTING_VPN) {
      // all connecting states share the connecting notification
      callback.onSuccess(VPNState.CONNECTING_VPN);
    } else {
      // Non-connecting states, IDLE included, reach the notifier unchanged.
      callback.onSuccess(state);
    }
  }

  /**
   * @param state state to get notification message
   * @return notification message
   */
  @Nullable
  public final CharSequence getStateMessage(@NonNull VPNState state) {
    CharSequence message = null;
    // A non-empty configured message wins. Otherwise only CONNECTED and PAUSED get a default
    // string resource looked up by name, and every other state yields null, which makes
    // StateNotifier cancel. Without any config, the app name is returned.
    if (config != null) {
      NotificationConfig.StateNotification notification = getStateNotification(state);
      if (notification != null && !TextUtils.isEmpty(notification.getMessage())) {
        // return user defined message
        message = notification.getMessage();
      } else {
        switch (state) {
          case CONNECTED:
            // return default message
            message =
                context.getString(
                    context
                        .getResources()
                        .getIdentifier(
                            "default_notification_connected_message",
                            "string",
                            context.getPackageName()));
            break;
          case PAUSED:
            // return default message
            message =
                context.getString(
                    context
                        .getResources()
                        .getIdentifier(
                            "default_notification_paused_message",
                            "string",
                            context.getPackageName()));
            break;
          default:
            break;
        }
      }
    } else {
      message = AppPrefs.getAppName(context);
    }
    return message;
  }

  /**
   * @param state state to get notification message title
   * @return notification message title
   */
  @NonNull
  public final CharSequence getStateTitle(@NonNull VPNState state) {
    CharSequence title = null;
    // The title falls back from the state's own title to config.title() and then to the app name.
    // An empty but non-null config title is kept as is, so StateNotifier then sees an empty title
    // and cancels.
    if (config != null) {
      NotificationConfig.StateNotification notification = getStateNotification(state);
      if (notification != null && !TextUtils.isEmpty(notification.getTitle())) {
        // return user defined message
        title = notification.getTitle();
      } else {
        // return user defined or default title
        String configTitle = config.title();
        title = (configTitle == null) ? AppPrefs.getAppName(context) : configTitle;
      }
    } else {
      title = AppPrefs.getAppName(context);
    }
    return title;
  }

  /** {@inheritDoc} */
  @Override
  public void vpnError(@NonNull HydraException error) {
    // Only a VPNException with code 181 sets the connection-lost flag. All other errors are
    // ignored and leave the notification untouched.
    if (error instanceof VPNException) {
      VPNException e = (VPNException) error;
      if (e.getCode() == 181) {
        markConnectionLost();
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public void vpnStateChanged(@NonNull VPNState vpnState) {
    manageNotification(vpnState);
  }

  @NonNull
  public final Notification buildNotification(@NonNull VPNState state) {
    // From API 26 (O) the builder takes a channel: the config's channel id, or "miscellaneous"
    // when there is no config.
    Notification.Builder notificationBuilder =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ? new Notification.Builder(
                context, (config != null) ? config.getChannelID() : "miscellaneous")
            : new Notification.Builder(context);
    CharSequence message = getStateMessage(state);

    // A non-zero configured small icon is used. Otherwise the drawable named ic_vpn is looked up
    // by name in the app's own package.
    int iconId =
        (config != null && config.smallIconId() != 0)
            ? config.smallIconId()
            : context
                .getResources()
                .getIdentifier("ic_vpn", "drawable", context.getPackageName());
    notificationBuilder.setSmallIcon(iconId).setContentTitle(getStateTitle(state)).setContentText(message);

    PendingIntent clickIntent = null;
    try {
      // Without a configured click action, a tap opens the app's launch activity; with one, an
      // Intent carrying that action is used. Both carry the sdk:extra_from_notification flag and
      // use request code 0 with FLAG_UPDATE_CURRENT, so rebuilding with an equal intent updates
      // the existing PendingIntent rather than adding another.
      if (config == null || TextUtils.isEmpty(config.getClickAction())) {
        Intent launch =
            context
                .getPackageManager()
                .getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        // If the package has no launch activity, or an exception is logged, clickIntent stays null
        // and the notification gets no tap action.
        if (launch != null) {
          launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          launch.putExtra("sdk:extra_from_notification", true);
          clickIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
        }
      } else {
        Intent intent = new Intent(config.getClickAction());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("sdk:extra_from_notification", true);
        clickIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      }
    } catch (Exception e) {
      log.error(e);
    }
    notificationBuilder.setContentIntent(clickIntent);

    Drawable drawable = null;

    Bitmap bitmap = null;
    // A configured bitmap is used directly as the large icon. Otherwise the app icon is converted
    // into a bitmap.
    if (config != null && config.icon() != null) {
      bitmap = config.icon();
    } else {
      try {
        drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
      } catch (PackageManager.NameNotFoundException e) {
        // do nothing
      }

      if (drawable != null) {
        // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn onto a new
        // ARGB_8888 bitmap of its intrinsic size, or onto a 1x1 bitmap when either dimension is
        // non-positive, as with a color drawable that reports -1.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
          bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
          if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
          } else {
            bitmap =
                Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
          }
          Canvas canvas = new Canvas(bitmap);
          // Bounds are set to the canvas size so the drawable fills the whole bitmap when drawn.
          drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
          drawable.draw(canvas);
        }
      }
    }

    // setOnlyAlertOnce keeps repeated posts under the same NOTIFY_ID from alerting again while the
    // notification is still shown.
    notificationBuilder.setLargeIcon(bitmap).setOnlyAlertOnce(true);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // An ongoing notification cannot be swiped away by the user.
      notificationBuilder.setOngoing(true);
    }

    Notification notification;
    // BigTextStyle lets the full message show when the notification is expanded. Before API 16 the
    // older getNotification call builds it without a style.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
        notification = notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(message)).build();
      } else {
        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(message));
        notification = notificationBuilder.build();
      }
    } else {
      notification = notificationBuilder.getNotification();
    }
    return notification;
  }
}
