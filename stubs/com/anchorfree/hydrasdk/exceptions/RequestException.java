/*
 * Stand-in for the VPN SDK's request error (called members only).
 */
package com.anchorfree.hydrasdk.exceptions;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.ApiRequest;

/**
 * The backend answered a request with a result other than OK (for example SERVER_UNAVAILABLE or
 * TRAFFIC_EXCEED), or with an HTTP error.
 */
public class RequestException extends ApiException {

    private final int httpCode;
    private final String result;

    public RequestException(@NonNull ApiRequest request, int httpCode, @NonNull String result,
                            @NonNull String content) {
        super(httpCode + " " + result + ": " + content);
        this.httpCode = httpCode;
        this.result = result;
    }

    public int getHttpCode() {
        return httpCode;
    }

    @NonNull
    public String getResult() {
        return result;
    }
}
