/*
 * Supplies a serializable selection flag that subclasses inherit; it is false until set.
 */
package com.fast.vpn.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
