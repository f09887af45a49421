/*
 * Parcelable creator that rebuilds TrafficStats by passing the parcel to its Parcel constructor,
 * and allocates typed TrafficStats arrays.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.TrafficStats;

public class TrafficStatsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new TrafficStats(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new TrafficStats[size];
    }
}
