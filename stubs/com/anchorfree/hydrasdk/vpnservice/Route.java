/*
 * Stand-in for the VPN SDK's tunnel route (type only: nothing in the tree reads a route, so it
 * carries no fields).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.RouteCreator;

/**
 * A route added to the tunnel device.
 */
public class Route implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<Route> CREATOR = new RouteCreator();

    /** Reads the fields in the order {@link #writeToParcel} writes them (there are none). */
    public Route(@NonNull Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
