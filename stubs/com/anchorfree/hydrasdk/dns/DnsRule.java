/*
 * Stand-in for the VPN SDK's DNS rule (called members only).
 */
package com.anchorfree.hydrasdk.dns;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * What the tunnel does with the domains listed in a file (for example: bypass the tunnel). Travels
 * inside a SessionConfig, by Parcel and by Gson.
 */
public class DnsRule implements Parcelable {

    public static final Parcelable.Creator<DnsRule> CREATOR = new Parcelable.Creator<DnsRule>() {
        @Override
        public DnsRule createFromParcel(Parcel in) {
            return new DnsRule(in.readString(), in.readString());
        }

        @Override
        public DnsRule[] newArray(int size) {
            return new DnsRule[size];
        }
    };

    private final String action;
    private final String file;

    private DnsRule(String action, String file) {
        this.action = action;
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(file);
    }

    @NonNull
    @Override
    public String toString() {
        return "DnsRule{" + action + " " + file + "}";
    }

    /** Chooses the action first, then the domain source. */
    public static class Builder {
        private final String action;

        private Builder(String action) {
            this.action = action;
        }

        /** Domains of the rule go around the tunnel. */
        @NonNull
        public static Builder bypass() {
            return new Builder("bypass");
        }

        /** The rule's domains are the lines of the file at {@code path}. */
        @NonNull
        public DnsRule fromFile(@NonNull String path) {
            return new DnsRule(action, path);
        }
    }
}
