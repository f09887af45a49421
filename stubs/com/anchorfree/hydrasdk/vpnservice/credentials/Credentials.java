/*
 * Stand-in for the VPN SDK's tunnel credentials (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice.credentials;

import android.os.Bundle;

/**
 * What the VPN service connects a transport with: the transport config text and the extras bundle
 * of the session (session key and config, transport factories, the backend's raw credentials
 * answer under "vpn_start_response").
 */
public class Credentials {

    /** Transport config text. */
    public String config;
    /** Session extras. */
    public Bundle extras;
}
