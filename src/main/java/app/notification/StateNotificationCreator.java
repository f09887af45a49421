/*
 * Rebuilds NotificationConfig.StateNotification objects from a Parcel through that class's Parcel
 * constructor, and allocates arrays of that type of the requested size for Parcelable
 * unmarshalling.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

/** Creates instance of state notification config. */
public final class StateNotificationCreator implements Parcelable.Creator {
  /** {@inheritDoc} */
  @Override
  public Object createFromParcel(Parcel parcel) {
    return new NotificationConfig.StateNotification(parcel);
  }

  /** {@inheritDoc} */
  @Override
  public Object[] newArray(int size) {
    return new NotificationConfig.StateNotification[size];
  }
}
