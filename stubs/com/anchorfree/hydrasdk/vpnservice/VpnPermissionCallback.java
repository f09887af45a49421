/*
 * Stand-in for the VPN SDK's VPN-permission callback.
 */
package com.anchorfree.hydrasdk.vpnservice;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.VPNException;

import app.remote.callback.CompletionCallback;

/**
 * Ends a VPN-permission request: complete when the permission is granted, VPNException -7 when
 * the user did not grant it.
 */
public class VpnPermissionCallback {

    @NonNull
    public final CompletionCallback callback;

    public VpnPermissionCallback(@NonNull CompletionCallback callback) {
        this.callback = callback;
    }

    public void onResult(boolean granted) {
        if (granted) {
            callback.complete();
        } else {
            callback.onError(new VPNException(-7, "VPN permission not granted"));
        }
    }
}
