/*
 * Stand-in for the VPN SDK's tunnel state enum.
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.VpnStateCreator;

/**
 * State of the tunnel. The order is load-bearing: callers switch on ordinal() and the state
 * crosses a Parcel as its ordinal.
 */
public enum VPNState implements Parcelable {
    UNKNOWN,
    CONNECTED,
    IDLE,
    PAUSED,
    CONNECTING_PERMISSIONS,
    CONNECTING_CREDENTIALS,
    CONNECTING_VPN,
    DISCONNECTING,
    ERROR;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<VPNState> CREATOR = new VpnStateCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
