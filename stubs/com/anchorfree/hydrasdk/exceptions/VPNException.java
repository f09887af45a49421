/*
 * Stand-in for the VPN SDK's tunnel error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.NonNull;

/**
 * The tunnel failed or was stopped. Codes the app tells apart: -4 no VPN permission, -5 permission
 * revoked, -7 permission request cancelled, 181 connection to the VPN service lost, 191 traffic
 * limit exceeded.
 */
public class VPNException extends HydraException {

    private final int code;

    public VPNException(int code, @NonNull String message) {
        super(message);
        this.code = code;
    }

    /** The error a pending operation gets when the session is stopped for {@code reason} (code -1). */
    @NonNull
    public static VPNException fromReason(@NonNull String reason) {
        return new VPNException(-1, "VPN stopped: " + reason);
    }

    public int getCode() {
        return code;
    }
}
