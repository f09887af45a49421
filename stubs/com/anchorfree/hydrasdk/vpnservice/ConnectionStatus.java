/*
 * Stand-in for the VPN SDK's connection status (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.ConnectionStatusCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * The transport's connection attempts of the current session: those that succeeded and those
 * that failed.
 */
public class ConnectionStatus implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new ConnectionStatusCreator();

    @NonNull
    public final List<ConnectionInfo> successInfo;
    @NonNull
    public final List<ConnectionInfo> failInfo;

    public ConnectionStatus(@NonNull List<ConnectionInfo> successInfo,
                             @NonNull List<ConnectionInfo> failInfo) {
        this.successInfo = successInfo;
        this.failInfo = failInfo;
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them. */
    public ConnectionStatus(@NonNull Parcel in) {
        this(in.createTypedArrayList(ConnectionInfo.CREATOR),
                in.createTypedArrayList(ConnectionInfo.CREATOR));
    }

    /** A status with no attempts. */
    @NonNull
    public static ConnectionStatus empty() {
        return new ConnectionStatus(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeTypedList(successInfo);
        dest.writeTypedList(failInfo);
    }
}
