/*
 * Stand-in for the VPN SDK's reconnect settings (type only: nothing in the tree reads them). It
 * crosses the VPN service's binder, so it is Parcelable.
 */
package com.anchorfree.hydrasdk.reconnect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * How the VPN service reconnects after a lost connection.
 */
public class ReconnectSettings implements Parcelable {

    public static final Parcelable.Creator<ReconnectSettings> CREATOR =
            new Parcelable.Creator<ReconnectSettings>() {
                @Override
                public ReconnectSettings createFromParcel(Parcel in) {
                    return new ReconnectSettings();
                }

                @Override
                public ReconnectSettings[] newArray(int size) {
                    return new ReconnectSettings[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
