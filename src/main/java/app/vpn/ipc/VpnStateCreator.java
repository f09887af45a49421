/*
 * Parcelable creator that reads a VPNState as an ordinal int, so both sides must share the same
 * constant order; an out-of-range int throws ArrayIndexOutOfBoundsException.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.VPNState;

public class VpnStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return VPNState.values()[source.readInt()];
    }

    @Override
    public Object[] newArray(int size) {
        return new VPNState[size];
    }
}
