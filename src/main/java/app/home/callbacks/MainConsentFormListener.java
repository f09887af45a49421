/*
 * Consent form listener that shows the form on the main activity as soon as it finishes loading.
 */
package app.home.callbacks;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class MainConsentFormListener extends ConsentFormListener {
    public final MainConsentInfoListener infoListener;

    public MainConsentFormListener(MainConsentInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public void onConsentFormLoaded() {
        // Relies on MainConsentInfoListener having stored the form on the activity before calling
        // load, so consentForm is set here.
        this.infoListener.activity.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean bool) {
    }

    /**
     * Load errors are ignored, so no form appears and consent stays unknown.
     */
    @Override
    public void onConsentFormError(String str) {
    }
}
