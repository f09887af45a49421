/*
 * Stand-in for the VPN SDK's backend error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.NonNull;

/**
 * The SDK backend refused a request: HTTP status code and the result string of its answer (for
 * example NOT_AUTHORIZED, USER_SUSPENDED, TRAFFIC_EXCEED).
 */
public class ApiHydraException extends HydraException {

    private final int code;
    private final String content;

    public ApiHydraException(int code, @NonNull String content) {
        super(content);
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getContent() {
        return content;
    }
}
