/*
 * Receives the consent status update for MainActivity and stores it. When the status is UNKNOWN it
 * builds a consent form offering personalized, non-personalized and ad-free choices, stores it on
 * the activity and loads it; MainConsentFormListener then shows it once loaded.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.MainActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class MainConsentInfoListener implements ConsentInfoUpdateListener {
    public final MainActivity activity;

    public MainConsentInfoListener(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        ConsentInformation.getInstance(this.activity.context).setConsentStatus(consentStatus);
        // Known statuses need no form; only UNKNOWN asks the user.
        if (consentStatus == ConsentStatus.UNKNOWN) {
            URL url;
            try {
                url = new URL("https://policy.example/privacy/");
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A bad policy URL leaves url null and the form is still built.
                url = null;
            }
            // The form must be stored on the activity before load, because the form listener reads
            // it from there to call show.
            this.activity.consentForm = new ConsentForm.Builder(this.activity.context, url).withListener(new MainConsentFormListener(this)).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build();
            this.activity.consentForm.load();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String str) {
    }
}
