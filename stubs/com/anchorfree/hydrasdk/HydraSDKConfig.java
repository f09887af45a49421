/*
 * Stand-in for the VPN SDK's configuration object (called members only).
 */
package com.anchorfree.hydrasdk;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK-wide settings: version sent to the backend, whether the advertising id is sent, the config
 * patcher's class name and the transport factories (transport name to factory class name).
 */
public class HydraSDKConfig {

    private final String sdkVersion;
    private final boolean idfaEnabled;
    private final String patcher;
    private final Map<String, String> transportFactories;

    public HydraSDKConfig(@NonNull String sdkVersion, boolean idfaEnabled, @NonNull String patcher,
                          @NonNull Map<String, String> transportFactories) {
        this.sdkVersion = sdkVersion;
        this.idfaEnabled = idfaEnabled;
        this.patcher = patcher;
        this.transportFactories = new HashMap<>(transportFactories);
    }

    @NonNull
    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isIdfaEnabled() {
        return idfaEnabled;
    }

    @NonNull
    public String getPatcher() {
        return patcher;
    }

    @NonNull
    public Map<String, String> getTransportFactories() {
        return transportFactories;
    }
}
