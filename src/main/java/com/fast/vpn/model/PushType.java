/*
 * Maps six push actions to codes 1 to 6; unlike the other enums here, the code field is not final.
 */
package com.fast.vpn.model;

public enum PushType {
    INSTALL_APP(1), OPEN_APP(2), OPEN_WEB(3), UPDATE(4), NEW_POST(5), NEW_COMMENT(6);

    public int values;

    public int getValues() {
        return values;
    }

    PushType(int values) {
        this.values = values;
    }

}
