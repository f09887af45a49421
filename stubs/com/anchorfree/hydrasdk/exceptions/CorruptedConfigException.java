/*
 * Stand-in for the VPN SDK's corrupted-config error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.Nullable;

/**
 * The stored session or credentials config could not be read.
 */
public class CorruptedConfigException extends HydraException {

    public CorruptedConfigException(@Nullable Throwable cause) {
        super(cause);
    }
}
