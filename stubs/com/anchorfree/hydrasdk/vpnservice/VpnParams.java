/*
 * Stand-in for the VPN SDK's tunnel parameters (called members only: nothing in the tree reads a
 * parameter, so it carries none).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.VpnParamsCreator;

/**
 * Parameters of the tunnel device for one session; the defaults come from {@link #newBuilder()}.
 */
public class VpnParams implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<VpnParams> CREATOR = new VpnParamsCreator();

    private VpnParams() {
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them (there are none). */
    public VpnParams(@NonNull Parcel in) {
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }

    @NonNull
    @Override
    public String toString() {
        return "VpnParams{}";
    }

    /** Builds the default parameters. */
    public static class Builder {
        @NonNull
        public VpnParams build() {
            return new VpnParams();
        }
    }
}
