/*
 * Parcelable creator that rebuilds a Route by passing the parcel to its Parcel constructor, and
 * allocates typed Route arrays of the requested size.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.Route;

public class RouteCreator implements Parcelable.Creator {
    @NonNull
    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new Route(source);
    }

    @NonNull
    @Override
    public Object[] newArray(int size) {
        return new Route[size];
    }
}
