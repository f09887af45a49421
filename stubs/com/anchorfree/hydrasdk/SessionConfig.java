/*
 * Stand-in for the VPN SDK's session configuration (called members only).
 */
package com.anchorfree.hydrasdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.dns.DnsRule;
import com.anchorfree.hydrasdk.vpnservice.credentials.AppPolicy;

import java.util.ArrayList;
import java.util.List;

import app.remote.SessionConfigCreator;

/**
 * Settings of one VPN session: virtual location, reason, transport, the apps sent through the
 * tunnel and the DNS rules. Built with {@link Builder}. Plain fields, so Gson can store and read
 * it.
 */
public class SessionConfig implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<SessionConfig> CREATOR = new SessionConfigCreator();

    private final String virtualLocation;
    private final String reason;
    private final String transport;
    private final List<String> packages;
    private final List<DnsRule> dnsRules;

    /** Used by Gson: fields missing from the JSON keep the builder's defaults. */
    private SessionConfig() {
        this(new Builder());
    }

    public SessionConfig(@NonNull Builder builder) {
        virtualLocation = builder.location;
        reason = builder.reason;
        transport = "";
        packages = new ArrayList<>(builder.packages);
        dnsRules = new ArrayList<>(builder.dnsRules);
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them. */
    public SessionConfig(@NonNull Parcel in) {
        virtualLocation = in.readString();
        reason = in.readString();
        transport = in.readString();
        packages = in.createStringArrayList();
        dnsRules = in.createTypedArrayList(DnsRule.CREATOR);
    }

    /** A config with no location, reason, transport, packages or rules. */
    @NonNull
    public static SessionConfig empty() {
        return new SessionConfig(new Builder());
    }

    /** A builder holding this config's values, to make a changed copy. */
    @NonNull
    public Builder edit() {
        Builder builder = new Builder();
        builder.location = virtualLocation;
        builder.reason = reason;
        builder.packages.addAll(packages);
        builder.dnsRules.addAll(dnsRules);
        return builder;
    }

    @NonNull
    public String getVirtualLocation() {
        return virtualLocation;
    }

    @NonNull
    public String getReason() {
        return reason;
    }

    @NonNull
    public String getTransport() {
        return transport;
    }

    /** The apps whose traffic goes through the tunnel. */
    @NonNull
    public AppPolicy getAppPolicy() {
        return new AppPolicy(packages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(virtualLocation);
        dest.writeString(reason);
        dest.writeString(transport);
        dest.writeStringList(packages);
        dest.writeTypedList(dnsRules);
    }

    @NonNull
    @Override
    public String toString() {
        return "SessionConfig{virtualLocation='" + virtualLocation + "', reason='" + reason
                + "', transport='" + transport + "', packages=" + packages
                + ", dnsRules=" + dnsRules + "}";
    }

    /** Collects a session's settings; strings default to empty, lists to empty lists. */
    public static class Builder {
        public String location = "";
        public String reason = "";
        public List<DnsRule> dnsRules = new ArrayList<>();
        private final List<String> packages = new ArrayList<>();

        /** Adds apps whose traffic goes through the tunnel. */
        @NonNull
        public Builder addPackages(@NonNull List<String> packageNames) {
            packages.addAll(packageNames);
            return this;
        }

        @NonNull
        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
