// Stand-in for com.google.ads.consent.ConsentStatus (Google's consent library), called members only.
package com.google.ads.consent;

/** The user's consent to ads. */
public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
