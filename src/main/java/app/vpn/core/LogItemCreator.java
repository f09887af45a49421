/*
 * Parcelable creator that rebuilds a LogItem from a Parcel and allocates LogItem arrays of the
 * requested length.
 */
package app.vpn.core;

import android.os.Parcel;
import android.os.Parcelable;

import de.blinkt.openvpn.core.LogItem;

public final class LogItemCreator implements Parcelable.Creator {

   @Override
   public Object[] newArray(int i) {
      return new LogItem[i];
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return new LogItem(parcel);
   }
}
