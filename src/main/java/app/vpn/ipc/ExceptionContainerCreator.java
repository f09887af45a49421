/*
 * Parcelable creator that rebuilds an ExceptionContainer by passing the parcel to its Parcel
 * constructor, and allocates typed ExceptionContainer arrays of the requested size.
 */
package app.vpn.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;

public class ExceptionContainerCreator implements Parcelable.Creator {
    @NonNull
    @Override
    public Object createFromParcel(@NonNull Parcel source) {
        return new ExceptionContainer(source);
    }

    @NonNull
    @Override
    public Object[] newArray(int size) {
        return new ExceptionContainer[size];
    }
}
