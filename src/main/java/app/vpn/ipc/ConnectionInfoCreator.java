/*
 * Parcelable creator that rebuilds a ConnectionInfo by passing the parcel to its Parcel
 * constructor, and allocates typed ConnectionInfo arrays of the requested size.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.ConnectionInfo;

public class ConnectionInfoCreator implements Parcelable.Creator {

    @NonNull
    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new ConnectionInfo(source);
    }

    @NonNull
    @Override
    public Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }
}
