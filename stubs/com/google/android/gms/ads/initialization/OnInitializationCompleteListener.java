// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Google Mobile Ads SDK 17-19).
package com.google.android.gms.ads.initialization;

/** Called back by MobileAds.initialize when initialisation has completed. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
