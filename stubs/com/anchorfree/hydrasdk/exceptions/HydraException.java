/*
 * Stand-in for the VPN SDK's base error type (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * Base of the errors the SDK hands to callbacks and listeners. Serializable, so it can cross a
 * Parcel.
 */
public class HydraException extends Exception {

    public HydraException(@Nullable String message) {
        super(message);
    }

    public HydraException(@Nullable Throwable cause) {
        super(cause);
    }
}
