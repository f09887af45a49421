/*
 * Stand-in for the VPN SDK's per-app policy (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps (package names) whose traffic goes through the tunnel. Travels to the VPN service, so
 * it is Parcelable.
 */
public class AppPolicy implements Parcelable {

    public static final Parcelable.Creator<AppPolicy> CREATOR = new Parcelable.Creator<AppPolicy>() {
        @Override
        public AppPolicy createFromParcel(Parcel in) {
            return new AppPolicy(in.createStringArrayList());
        }

        @Override
        public AppPolicy[] newArray(int size) {
            return new AppPolicy[size];
        }
    };

    private final List<String> packages;

    public AppPolicy(@NonNull List<String> packages) {
        this.packages = new ArrayList<>(packages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeStringList(packages);
    }
}
