/*
 * Holds a connection status and a state as free text, both null until set; no check ties the two
 * values together.
 */
package com.fast.vpn.model;

public class VpnStatusModel {
    public String connectionStatus;
    public String state;

    public String getConnectionStatus() {
        return connectionStatus;
    }

    public String getState() {
        return state;
    }

    public void setConnectionStatus(String connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public void setState(String state) {
        this.state = state;
    }
}
