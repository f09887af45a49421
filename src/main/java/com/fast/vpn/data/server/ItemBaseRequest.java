package com.fast.vpn.data.server;

import com.fast.vpn.model.RetrierModel;

/**
 * Request body for the list endpoints: a server type and a page (offset, limit). It is also the
 * retry counter of the callback that sends it.
 */
public class ItemBaseRequest extends RetrierModel {
    /**
     * No setter checks its value: zero or negative numbers are sent as given.
     */
    public int type;
    public int limit;
    public int offset;

    public void setType(int type) {
        this.type = type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
