/*
 * Stand-in for the VPN SDK's credentials source answer (type only: nothing in the tree reads it).
 */
package com.anchorfree.hydrasdk.vpnservice.credentials;

/**
 * What a credentials source hands back for one session start.
 */
public class CredentialsResponse {
}
