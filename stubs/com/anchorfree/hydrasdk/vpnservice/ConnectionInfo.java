/*
 * Stand-in for the VPN SDK's connection attempt record (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.vpn.ipc.ConnectionInfoCreator;

import java.util.List;

/**
 * One connection attempt of a transport: its protocol and the servers it tried.
 */
public class ConnectionInfo implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();

    private final String protocol;
    private final List<String> servers;

    public ConnectionInfo(@NonNull String protocol, @NonNull List<String> servers) {
        this.protocol = protocol;
        this.servers = servers;
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them. */
    public ConnectionInfo(@NonNull Parcel in) {
        protocol = in.readString();
        servers = in.createStringArrayList();
    }

    public String getProtocol() {
        return protocol;
    }

    public List<String> getServers() {
        return servers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(protocol);
        dest.writeStringList(servers);
    }
}
