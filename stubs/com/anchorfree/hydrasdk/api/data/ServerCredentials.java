/*
 * Stand-in for the VPN SDK's server credentials handed to a start callback (called members only).
 */
package com.anchorfree.hydrasdk.api.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers and login a started session uses.
 */
public class ServerCredentials {

    private final List<String> servers;
    private final String protocol;
    private final String username;
    private final String password;

    public ServerCredentials(@NonNull List<String> servers, @NonNull String protocol,
                             @NonNull String username, @NonNull String password) {
        this.servers = new ArrayList<>(servers);
        this.protocol = protocol;
        this.username = username;
        this.password = password;
    }
}
