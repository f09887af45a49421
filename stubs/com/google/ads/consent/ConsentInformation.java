// Stand-in for com.google.ads.consent.ConsentInformation (Google's consent library), called members only.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's consent status in the app's SharedPreferences, as the library does. No
 * network: requestConsentInfoUpdate answers from the stored status, which is UNKNOWN until it is
 * set (by the app or by a closed ConsentForm).
 */
public class ConsentInformation {

    private static final String PREFS = "consent_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A new object each call, unlike the library's single instance; all read the same preferences.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        prefs.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }

    /** Answers with the stored status; fails when no publisher id is given. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (publisherIds == null || publisherIds.length == 0) {
            listener.onFailedToUpdateConsentInfo("No publisher ids.");
            return;
        }
        listener.onConsentInfoUpdated(
                ConsentStatus.valueOf(prefs.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name())));
    }
}
