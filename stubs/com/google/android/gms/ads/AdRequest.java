// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One ad request: the test devices it names. The stand-ins send it nowhere (see {@link StandIn}).
 */
public final class AdRequest {

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(testDevices);
    }

    /** Builds an AdRequest. */
    public static final class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new LinkedHashSet<>(testDevices));
        }
    }
}
