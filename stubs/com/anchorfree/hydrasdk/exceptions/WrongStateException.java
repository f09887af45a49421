/*
 * Stand-in for the VPN SDK's wrong-state error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.NonNull;

/**
 * An operation was asked for in a VPN state that does not allow it.
 */
public class WrongStateException extends HydraException {

    public WrongStateException(@NonNull String message) {
        super(message);
    }
}
