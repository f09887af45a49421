/*
 * Stand-in for the VPN SDK's network error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * A request failed because the network could not be reached.
 */
public class NetworkRelatedException extends HydraException {

    public NetworkRelatedException(@Nullable Throwable cause) {
        super(cause);
    }
}
