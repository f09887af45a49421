// Stand-in for com.google.ads.consent.ConsentFormListener (Google's consent library), called members only.
package com.google.ads.consent;

/** Receives the events of a ConsentForm; every method does nothing unless overridden. */
public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }

    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
