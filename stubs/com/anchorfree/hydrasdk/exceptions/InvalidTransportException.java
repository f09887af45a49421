/*
 * Stand-in for the VPN SDK's invalid-transport error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

/**
 * No transport could be selected or created for the session.
 */
public class InvalidTransportException extends HydraException {

    public InvalidTransportException() {
        super("Invalid transport");
    }
}
