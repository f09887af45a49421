/*
 * Stand-in for the VPN SDK's backend request handle (type only: nothing in the tree reads it).
 */
package com.anchorfree.hydrasdk.api;

/**
 * One request to the SDK backend, handed back to its callbacks.
 */
public class ApiRequest {
}
