/*
 * Stand-in for the VPN SDK's IP/domain pair (type only: nothing in the tree reads a pair, so it
 * carries no fields).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.IpDomainPairCreator;

/**
 * An address the tunnel resolved for a domain.
 */
public class IpDomainPair implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<IpDomainPair> CREATOR = new IpDomainPairCreator();

    /** Reads the fields in the order {@link #writeToParcel} writes them (there are none). */
    public IpDomainPair(@NonNull Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }
}
