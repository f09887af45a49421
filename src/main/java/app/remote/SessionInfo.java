/*
 * SessionInfo is a snapshot of a session whose final fields are copied once from a Builder, and
 * its setters return the builder so calls can be chained. The builder's fields start at empty
 * values: an empty connection status, UNKNOWN state, empty strings and an empty config. So a build
 * that calls only some setters still fills every @NonNull field. Credentials are the one field
 * that may stay null, and getIp works from them.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * What the SDK reports about the current session: its state, key, config, transport and its
 * connection status, and the backend's credentials the tunnel uses.
 */
public class SessionInfo {

    @NonNull
    public final ConnectionStatus connectionStatus;
    @NonNull
    public final VPNState vpnState;
    @NonNull
    public final String sessionKey;
    @NonNull
    public final SessionConfig sessionConfig;
    @NonNull
    public final String config;
    @NonNull
    public final String transport;
    @Nullable
    public final Credentials credentials;

    /**
     * Each field takes the builder's value at this moment, so setting a builder field afterwards
     * does not change an instance already built.
     */
    public SessionInfo(@NonNull Builder builder) {
        connectionStatus = builder.connectionStatus;
        vpnState = builder.vpnState;
        sessionKey = builder.sessionKey;
        sessionConfig = builder.sessionConfig;
        config = builder.config;
        transport = builder.transport;
        credentials = builder.credentials;
    }

    /** The address of the tunnel's server ("ip" or "ip:port"); empty without credentials. */
    @NonNull
    public String getIp() {
        // Both cases give "": no credentials at all, and credentials whose server list is empty,
        // where get(0) would fail.
        if (credentials == null || credentials.getServers().isEmpty()) {
            return "";
        }
        // The first server is returned as stored, port included; AppPrefs.getServerIp picks the
        // same entry but drops the ":port".
        return credentials.getServers().get(0);
    }

    public static class Builder {
        public ConnectionStatus connectionStatus = ConnectionStatus.empty();
        public VPNState vpnState = VPNState.UNKNOWN;
        public String sessionKey = "";
        public SessionConfig sessionConfig = SessionConfig.empty();
        public String config = "";
        public String transport = "";
        public Credentials credentials;

        public Builder setConnectionStatus(@NonNull ConnectionStatus connectionStatus) {
            this.connectionStatus = connectionStatus;
            return this;
        }

        public Builder setVpnState(@NonNull VPNState vpnState) {
            this.vpnState = vpnState;
            return this;
        }

        public Builder setSessionKey(@NonNull String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setSessionConfig(@NonNull SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
            return this;
        }

        public Builder setConfig(@NonNull String config) {
            this.config = config;
            return this;
        }

        public Builder setTransport(@NonNull String transport) {
            this.transport = transport;
            return this;
        }

        /**
         * Passing null clears credentials set earlier, so getIp on the built info gives "".
         */
        public Builder setCredentials(@Nullable Credentials credentials) {
            this.credentials = credentials;
            return this;
        }

        @NonNull
        public SessionInfo build() {
            // Each call makes a new SessionInfo, so one builder can be changed and built again
            // without touching earlier results.
            return new SessionInfo(this);
        }
    }
}
