/*
 * Rebuilds NotificationConfig objects from a Parcel through its Parcel constructor, and allocates
 * NotificationConfig arrays of the requested size for Android's Parcelable mechanism.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

/** Creates instance of notification config. */
public final class NotificationConfigCreator implements Parcelable.Creator {

  /** {@inheritDoc} */
  @Override
  public Object createFromParcel(Parcel parcel) {
    return new NotificationConfig(parcel);
  }

  /** {@inheritDoc} */
  @Override
  public Object[] newArray(int size) {
    return new NotificationConfig[size];
  }
}
