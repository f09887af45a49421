/*
 * Numbers server sources; OTHER, at -1, is the default type in ServerModel.
 */
package com.fast.vpn.model;

public enum ServerType {
    OTHER(-1), VPNGATE(0), MYSERVER(1), ANCHOR(2), OPENVPN(6);
    public final int values;

    public int getValues() {
        return values;
    }

    ServerType(int values) {
        this.values = values;
    }
}
