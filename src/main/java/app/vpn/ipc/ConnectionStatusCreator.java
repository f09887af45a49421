/*
 * Parcelable creator that rebuilds a ConnectionStatus by passing the parcel to its Parcel
 * constructor, and allocates typed ConnectionStatus arrays for unparcelling lists and arrays.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;

public class ConnectionStatusCreator implements Parcelable.Creator {
    @NonNull
    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new ConnectionStatus(source);
    }

    @NonNull
    @Override
    public Object[] newArray(int size) {
        return new ConnectionStatus[size];
    }
}
