/*
 * Stand-in for the VPN SDK's traffic counters (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.TrafficStatsCreator;

/**
 * Bytes the tunnel has sent and received.
 */
public class TrafficStats implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<TrafficStats> CREATOR = new TrafficStatsCreator();

    /** Bytes sent (upload). */
    public final long bytesTx;
    /** Bytes received (download). */
    public final long bytesRx;

    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesTx = bytesTx;
        this.bytesRx = bytesRx;
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them. */
    public TrafficStats(@NonNull Parcel in) {
        bytesTx = in.readLong();
        bytesRx = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(bytesTx);
        dest.writeLong(bytesRx);
    }
}
