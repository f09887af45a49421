/*
 * Parcelable creator that rebuilds a SessionConfig from a Parcel through the SessionConfig Parcel
 * constructor.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.SessionConfig;

public final class SessionConfigCreator implements Parcelable.Creator {

    @Override
    @NonNull
    public Object createFromParcel(@NonNull Parcel parcel) {
        return new SessionConfig(parcel);
    }

    @Override
    @NonNull
    public Object[] newArray(int size) {
        // The array is typed SessionConfig[], so storing any other element type in it throws.
        return new SessionConfig[size];
    }
}
