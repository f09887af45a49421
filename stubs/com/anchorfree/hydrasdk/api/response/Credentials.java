/*
 * Stand-in for the VPN SDK's credentials response (called members only).
 */
package com.anchorfree.hydrasdk.api.response;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's answer to a credentials request: servers ("ip" or "ip:port"), protocol and login.
 * Read by Gson; the field names are the JSON names.
 */
public class Credentials {

    private List<String> servers = new ArrayList<>();
    private String protocol = "";
    private String username = "";
    private String password = "";

    @NonNull
    public List<String> getServers() {
        return servers;
    }

    @NonNull
    public String getProtocol() {
        return protocol;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    @NonNull
    public String getPassword() {
        return password;
    }
}
