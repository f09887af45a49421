/*
 * Stand-in for the VPN SDK's reconnect settings (type only: nothing in the tree reads them).
 */
package com.anchorfree.hydrasdk.reconnect;

/**
 * How the VPN service reconnects after a lost connection.
 */
public class ReconnectSettings {
}
