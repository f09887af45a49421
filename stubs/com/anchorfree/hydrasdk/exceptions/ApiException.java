/*
 * Stand-in for the VPN SDK's backend-call error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * A call to the SDK backend failed before it became a {@link HydraException}.
 */
public class ApiException extends Exception {

    public ApiException(@Nullable Throwable cause) {
        super(cause);
    }

    protected ApiException(@Nullable String message) {
        super(message);
    }
}
