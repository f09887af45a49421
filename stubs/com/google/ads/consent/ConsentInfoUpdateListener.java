// Stand-in for com.google.ads.consent.ConsentInfoUpdateListener (Google's consent library).
package com.google.ads.consent;

/** Receives the answer of ConsentInformation.requestConsentInfoUpdate. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
