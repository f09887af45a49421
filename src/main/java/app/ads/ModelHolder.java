package app.ads;

import java.util.Locale;

/**
 * Formats values taken from the stored models for the request headers.
 */
public class ModelHolder {

    /**
     * A country code trimmed and in upper case ("us " gives "US"); null gives "".
     */
    public static String formatCountryCode(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        // Locale.US keeps the upper-casing the same whatever the device's language is.
        return countryCode.trim().toUpperCase(Locale.US);
    }
}
