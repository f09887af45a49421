/*
 * Stand-in for the VPN SDK's client description (called members only).
 */
package com.anchorfree.hydrasdk.api;

import androidx.annotation.NonNull;

/**
 * Which carrier the app is and where that carrier's backend is.
 */
public class ClientInfo {

    private final String carrierId;
    private final String baseUrl;

    public ClientInfo(@NonNull String carrierId, @NonNull String baseUrl) {
        this.carrierId = carrierId;
        this.baseUrl = baseUrl;
    }

    @NonNull
    public String getCarrierId() {
        return carrierId;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }
}
