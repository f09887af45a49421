/*
 * Consent form listener that shows the form on the free main activity as soon as it finishes
 * loading.
 */
package app.home.callbacks;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class MainFreeConsentFormListener extends ConsentFormListener {
    public final MainFreeConsentInfoListener infoListener;

    public MainFreeConsentFormListener(MainFreeConsentInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public void onConsentFormLoaded() {
        // Relies on MainFreeConsentInfoListener storing the form on the activity before load, so
        // consentForm is set here.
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
