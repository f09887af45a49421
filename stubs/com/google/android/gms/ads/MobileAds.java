// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialises the ads SDK. Initialisation is not an ad: it completes at once and calls the
 * listener back with the status. Ads still never load on their own (see {@link StandIn}).
 */
public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called back before returning, unlike the SDK.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
