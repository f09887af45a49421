/*
 * Carries one message holding an int type plus either traffic figures or a VPN status; nothing
 * here ties the type to the filled payload, so readers must null-check the payload they expect.
 */
package com.fast.vpn.model;

public class MessageModel {
    public int type;
    public VpnTrafficModel vpnTrafficModel;

    public int getType() {
        return type;
    }

    public VpnTrafficModel getVpnTrafficModel() {
        return vpnTrafficModel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVpnTrafficModel(VpnTrafficModel vpnTrafficModel) {
        this.vpnTrafficModel = vpnTrafficModel;
    }

    public VpnStatusModel vpnStatusModel;

    public VpnStatusModel getVpnStatusModel() {
        return vpnStatusModel;
    }

    public void setVpnStatusModel(VpnStatusModel vpnStatusModel) {
        this.vpnStatusModel = vpnStatusModel;
    }
}
