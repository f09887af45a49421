package app.ads;

/**
 * Push topics and the premium offer.
 */
public class VoucherHolder {

    /**
     * The push topic for users in a country: its country code.
     */
    public static String topicFor(String countryCode) {
        return countryCode.trim();
    }
}
