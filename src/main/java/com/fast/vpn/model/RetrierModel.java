/*
 * Serializable retry counter that starts at zero, with a limit that defaults to 5.
 */
package com.fast.vpn.model;

import java.io.Serializable;

public class RetrierModel implements Serializable {
    public int retryCount;
    public int maxRetry = 5;

    public RetrierModel() {
    }

    /**
     * Overrides the default limit of 5.
     */
    public RetrierModel(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Only increments; comparing against maxRetry and resetting are left to callers.
     */
    public void inCrease() {
        retryCount++;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

}
