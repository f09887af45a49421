package com.fast.vpn.data.server;

/**
 * The backend's response envelope: the payload sits under "data".
 */
public class ItemBaseResponse<T> {
    public T data;

    public T getData() {
        // Null when the response carries no data.
        return data;
    }
}
