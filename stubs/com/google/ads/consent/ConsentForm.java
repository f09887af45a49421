// Stand-in for com.google.ads.consent.ConsentForm (Google's consent library), called members only.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The consent form, without its web page. load() calls onConsentFormLoaded (onConsentFormError
 * without a privacy policy URL); show() on a loaded form calls onConsentFormOpened and keeps it
 * open until a test calls {@link #closeShownForms(ConsentStatus, boolean)} (test only: the user's
 * choice), which stores the chosen status in ConsentInformation, as the library does, and calls
 * onConsentFormClosed.
 */
public class ConsentForm {

    private static final List<ConsentForm> SHOWN = new ArrayList<>();

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;
    private final boolean adFreeOption;
    private boolean loaded;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.privacyUrl = builder.privacyUrl;
        this.listener = builder.listener;
        this.personalizedOption = builder.personalizedOption;
        this.nonPersonalizedOption = builder.nonPersonalizedOption;
        this.adFreeOption = builder.adFreeOption;
    }

    /** Loads the form; without a privacy policy URL it reports an error instead. */
    public void load() {
        if (privacyUrl == null) {
            if (listener != null) {
                listener.onConsentFormError("No privacy policy URL.");
            }
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onConsentFormLoaded();
        }
    }

    public void show() {
        if (!loaded) {
            if (listener != null) {
                listener.onConsentFormError("Consent form is not ready to be displayed.");
            }
            return;
        }
        SHOWN.add(this);
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    /**
     * Test hook: the user makes a choice on every open form and the forms close. The choice must
     * be one the form offers: PERSONALIZED or NON_PERSONALIZED only with that option, ad-free only
     * with the ad-free option. Returns how many forms were closed.
     */
    public static int closeShownForms(ConsentStatus status, boolean userPrefersAdFree) {
        List<ConsentForm> forms = new ArrayList<>(SHOWN);
        SHOWN.clear();
        for (ConsentForm form : forms) {
            form.close(status, userPrefersAdFree);
        }
        return forms.size();
    }

    private void close(ConsentStatus status, boolean userPrefersAdFree) {
        if ((status == ConsentStatus.PERSONALIZED && !personalizedOption)
                || (status == ConsentStatus.NON_PERSONALIZED && !nonPersonalizedOption)
                || (userPrefersAdFree && !adFreeOption)) {
            throw new IllegalArgumentException("The form does not offer this choice.");
        }
        ConsentInformation.getInstance(context).setConsentStatus(status);
        if (listener != null) {
            listener.onConsentFormClosed(status, userPrefersAdFree);
        }
    }

    /** Builds a ConsentForm for the app's privacy policy page. */
    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;
        private boolean adFreeOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            this.personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalizedOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            this.adFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
