// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

/**
 * Receives the events of an AdMob ad; every method does nothing unless overridden. The stand-in
 * ads call these only when a test drives them through {@link StandIn}.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
