package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fast.vpn.activity.web.WebActivity;
import com.fast.vpn.data.server.ItemAppSetting;

/**
 * Push topics and the premium offer. The offer is a web page (the app setting's premium URL); the
 * voucher is offered on the same page.
 */
public class VoucherHolder {

    /**
     * The push topic for users in a country: its country code.
     */
    public static String topicFor(String countryCode) {
        // Only trimmed, with case kept, unlike ModelHolder.formatCountryCode. A null code throws
        // here.
        return countryCode.trim();
    }

    /**
     * Opens the premium page in the web screen; nothing happens while the setting holds no
     * premium URL.
     */
    public static void showPremium(Activity activity) {
        String url = ItemAppSetting.getInstance().getPremiumUrl();
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(activity, url);
        }
    }

    /**
     * The voucher has no page of its own. It opens the premium page, so it also does nothing while
     * no premium URL is set.
     */
    public static void showVoucher(Activity activity) {
        showPremium(activity);
    }

    /**
     * Opens the app's store page (the update offer): the store app first, else its web page.
     */
    public static void openStorePage(Activity activity) {
        String market = ItemAppSetting.getInstance().getAndroidMarket();
        try {
            // The web page is opened only when no app handles the market: scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + market)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + market)));
        }
    }
}
