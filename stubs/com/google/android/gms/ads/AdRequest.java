// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

/**
 * One ad request. The stand-ins send it nowhere (see {@link StandIn}).
 */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static final class Builder {
        /**
         * Ignores the device id, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
