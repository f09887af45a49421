/*
 * Three proxy settings with fixed codes 1 to 3, exposed by getValues.
 */
package com.fast.vpn.model;

public enum ProxyMode {
    ON(1), OFF(2), BYPASS(3);

    public final int values;

    public int getValues() {
        return values;
    }

    ProxyMode(int values) {
        this.values = values;
    }

}
