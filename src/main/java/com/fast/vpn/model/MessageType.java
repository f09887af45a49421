/*
 * Numbers message kinds 1 to 3; getValues returns the stored code.
 */
package com.fast.vpn.model;

public enum MessageType {
    VPN_STATUS(1), TRAFFIC(2), OTHER(3);
    public final int values;

    public int getValues() {
        return values;
    }

    MessageType(int values) {
        this.values = values;
    }

}
