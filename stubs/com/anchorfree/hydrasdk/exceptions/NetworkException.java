/*
 * Stand-in for the VPN SDK's backend network error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * A backend call failed on the network (I/O error).
 */
public class NetworkException extends ApiException {

    public NetworkException(@Nullable Throwable cause) {
        super(cause);
    }
}
