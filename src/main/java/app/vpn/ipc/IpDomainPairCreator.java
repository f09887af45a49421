/*
 * Parcelable creator that rebuilds an IpDomainPair by passing the parcel to its Parcel
 * constructor, and allocates typed IpDomainPair arrays.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.IpDomainPair;

public class IpDomainPairCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new IpDomainPair(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new IpDomainPair[size];
    }
}
