/*
 * Stand-in for the VPN SDK's server credentials handed to a start callback (called members only).
 */
package com.anchorfree.hydrasdk.api.data;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The servers and login a started session uses.
 */
public class ServerCredentials {

    public ServerCredentials(@NonNull List<String> servers, @NonNull String protocol,
                             @NonNull String username, @NonNull String password) {
    }
}
