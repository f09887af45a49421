/*
 * Stand-in for the VPN SDK's credentials source answer.
 */
package com.anchorfree.hydrasdk.vpnservice.credentials;

import androidx.annotation.NonNull;

/**
 * What a credentials source hands back for one session start: the config text the transport
 * connects with, and the backend's credentials answer it was made from (JSON).
 */
public class CredentialsResponse {

    @NonNull
    public final String config;
    @NonNull
    public final String startResponse;

    public CredentialsResponse(@NonNull String config, @NonNull String startResponse) {
        this.config = config;
        this.startResponse = startResponse;
    }
}
