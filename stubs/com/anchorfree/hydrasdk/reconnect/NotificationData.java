/*
 * Stand-in for the VPN SDK's reconnect notification data (type only: nothing in the tree reads
 * it; it rides in an Intent extra, so it is Parcelable).
 */
package com.anchorfree.hydrasdk.reconnect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * What the keep-alive service shows while the VPN waits to reconnect.
 */
public class NotificationData implements Parcelable {

    public static final Parcelable.Creator<NotificationData> CREATOR =
            new Parcelable.Creator<NotificationData>() {
                @Override
                public NotificationData createFromParcel(Parcel in) {
                    return new NotificationData();
                }

                @Override
                public NotificationData[] newArray(int size) {
                    return new NotificationData[size];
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
