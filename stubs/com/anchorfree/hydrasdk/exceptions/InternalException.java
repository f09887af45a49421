/*
 * Stand-in for the VPN SDK's internal error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * Wraps a lower-level failure; readers look at {@link #getCause()}.
 */
public class InternalException extends HydraException {

    public InternalException(@Nullable Throwable cause) {
        super(cause);
    }
}
