// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads.initialization;

/** The result of MobileAds.initialize; the tree reads nothing from it. */
public interface InitializationStatus {
}
