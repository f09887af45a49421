/*
 * Parcelable creator that rebuilds VpnParams by passing the parcel to its Parcel constructor, and
 * allocates typed VpnParams arrays of the requested size.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.VpnParams;

public class VpnParamsCreator implements Parcelable.Creator {
    @NonNull
    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new VpnParams(source);
    }

    @NonNull
    @Override
    public Object[] newArray(int size) {
        return new VpnParams[size];
    }
}
