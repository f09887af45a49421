/*
 * Stand-in for the VPN SDK's captive-portal error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * The captive-portal check found the network behind a login page; the message says what it saw.
 */
public class CaptivePortalErrorException extends ApiException {

    public CaptivePortalErrorException(@Nullable String message) {
        super(message);
    }
}
