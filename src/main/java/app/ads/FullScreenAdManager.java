/*
 * Manages one FAN and one AdMob interstitial, each created and loaded only when its app setting
 * enables it. It acts as the listener for both networks. Failed loads are retried with a fresh ad
 * object. A closed ad reports a result code to the last ShowCallback and starts the next load.
 * show decides whether to display and which network to use. It applies a minimum interval since
 * the last display, the adType preference, and a daily AdMob click count stored in AppPrefs, which
 * onAdClicked increments. All state lives in one shared instance from getInstance.
 */
package app.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.common.AppPrefs;

public class FullScreenAdManager extends AdListener implements InterstitialAdListener {

    /**
     * The single shared instance. It is built on the first getInstance call, and its ad objects
     * are created there with that Activity.
     */
    public static FullScreenAdManager instance;

    public InterstitialAd fanAd;
    public com.google.android.gms.ads.InterstitialAd admobAd;

    /**
     * getInstance replaces this on every call, and later retries build new ad objects with
     * whatever Activity is stored here at that moment.
     */
    public Activity activity;

    /**
     * Set by each show call and kept afterwards, so a close event reports to the callback of the
     * most recent show, even one that returned false.
     */
    public ShowCallback callback;
    public abstract static class ShowCallback {
        public abstract void onResult(int result);
    }

     /**
      * The constructor, and so the first ad loads, run only on the first call. Later calls just
      * swap in the new Activity.
      */
     public static FullScreenAdManager getInstance(Activity activity) {
         if (instance == null) {
             instance = new FullScreenAdManager(activity);
         }
         instance.activity = activity;
         return instance;
     }

    /**
     * Time in milliseconds of the last display. delayNextShow can set it in the future to push
     * back the next allowed display.
     */
    public long lastShownTime = 0;
    public FullScreenAdManager(Activity activity) {
        this.activity = activity;

        // Each network's ad object is created only when its setting flag equals 1; otherwise the
        // field stays null, and every use below checks for null. Each one created starts its
        // first load here, with this instance as its listener.
        if (ItemAppSetting.getInstance().getLoadFullAdsFan() == 1) {
            AdInternalSettings.addTestDevice("YOUR_FAN_TEST_DEVICE_ID_1");
            AdInternalSettings.addTestDevice("YOUR_FAN_TEST_DEVICE_ID_2");
            AdInternalSettings.addTestDevice("YOUR_FAN_TEST_DEVICE_ID_3");
            fanAd = new InterstitialAd (activity, "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID");
            fanAd.setAdListener(this);
            fanAd.loadAd();
        }

        if (ItemAppSetting.getInstance().getLoadFullAdsAdmob() == 1) {
            admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
            admobAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            admobAd.setAdListener(this);
            admobAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Counts FAN load failures in a row. A successful load resets it to 0.
     */
    public int fanErrorCount = 0;
    @Override
    public void onAdLoaded(Ad ad) {

        AppLogger.logWithMessage("ADS", "FAN INTERSTITIAL onAdLoaded");
        fanErrorCount = 0;
    }

    public int admobErrorCount = 0;

    @Override
    public void onAdLoaded() {
        admobErrorCount = 0;
        AppLogger.logWithMessage("ADS", "ADMOB INTERSTITIAL onAdLoaded");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppLogger.logWithMessage("ADS", "FAN INTERSTITIAL onError " + fanErrorCount + " -- " + adError.getErrorMessage());

        // Trace from 0: failures 1 to 4 raise the count to 1 to 4 and each starts a retry. The
        // fifth raises it to 5, starts no retry and resets the count.
        fanErrorCount ++;
        if (fanErrorCount < 5) {
            // A new InterstitialAd object replaces the failed one and gets this instance as its
            // listener again.
            fanAd = new InterstitialAd (activity, "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID");
            fanAd.setAdListener(this);
            try {
                fanAd.loadAd();
            } catch (Exception e) {
                // If loadAd throws, the exception is only logged, and no further retry is
                // scheduled from here.
                AppLogger.logCaller("You can't call load() = " +e.toString());
            }
        } else {

            // Resetting here means the next load, such as the one started after a dismiss, gets
            // five attempts again.
            fanErrorCount = 0;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN INTERSTITIAL onAdClicked");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppLogger.logWithMessage("ADS", "ADMOB INTERSTITIAL onAdFailedToLoad " + admobErrorCount + " ---- " + errorCode);

        // Same scheme as onError: one initial load plus up to four retries, each on a new AdMob
        // object, then the count resets.
        admobErrorCount++;
        if (admobErrorCount < 5) {
            admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
            admobAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("")
                    .addTestDevice("")
                    .addTestDevice("")
                    .addTestDevice("")
                    .build();
            admobAd.setAdListener(this);
            admobAd.loadAd(adRequest);
        } else {

            admobErrorCount = 0;
        }
    }

    @Override
    public void onAdLeftApplication() {
        AppLogger.logWithMessage("ADS", "ADMOB INTERSTITIAL onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        AppLogger.logWithMessage("ADS", "ADMOB INTERSTITIAL onAdOpened");
    }

    @Override
    public void onAdClosed() {
        // An AdMob close reports 1 to the callback; a FAN dismiss reports 2.
        if (callback != null) {
            callback.onResult(1);
        }
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .build();

        // Reuses the same AdMob object for the next load, but only if AdMob was enabled when the
        // instance was built.
        if (admobAd != null) {
            admobAd.loadAd(adRequest);
        }
        AppLogger.logWithMessage("ADS", "ADMOB INTERSTITIAL onAdClosed");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN INTERSTITIAL onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // Result 2 marks a FAN dismiss, as opposed to 1 for an AdMob close.
        if (callback != null) {
            callback.onResult(2);
        }
        AppLogger.logWithMessage("ADS", "FAN INTERSTITIAL onInterstitialDismissed");
        // Loads the next FAN ad on the same object so it is ready for the next show.
        if (fanAd != null) {
            fanAd.loadAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN INTERSTITIAL onLoggingImpression");
    }

    @Override
    public void onAdClicked() {
        AppLogger.logWithMessage("ADS", "ADMOB INTERSTITIAL onAdClicked");

        //Count Admob Click
        String dateStr = AppPrefs.getDateKey(System.currentTimeMillis());
        // Reads and writes the click counter under the key AppPrefs.getDateKey gives for the
        // current time. show and NativeAdManager read the same key.
        int clickCount = AppPrefs.getInt(dateStr, 0);
        clickCount += 1;
        AppPrefs.putInt(dateStr, clickCount);
    }

    /***
     * Show a full-screen AD if one is loaded and the minimum interval since the last one has passed
     * @param adType - 1=admob, else fan (within the daily admob click limit), 2=fan, else admob,
     *               3=admob only (within the daily admob click limit), -1=none, any other value=fan only
     * @return true if an ad was shown
     */
    public boolean show(int adType, ShowCallback callback) {
        // The callback is stored before any check, so it is kept even when this call shows
        // nothing.
        this.callback = callback;

        // Example: lastShownTime 1000, now 50000, interval 60000 gives 49000 < 60000, so nothing
        // is shown until now reaches 61000.
        if (System.currentTimeMillis() - lastShownTime < ItemAppSetting.getInstance().getIntervalShowFullAds()) {
            return false;
        }

        if (adType == -1) {
            return false;
        }

        if (adType == 1) {
            //Today's admob click count
            String dateStr = AppPrefs.getDateKey(System.currentTimeMillis());
            int clickCount = AppPrefs.getInt(dateStr, 0);
            // Uses <=, so with a limit of 3, click counts 0 to 3 allow a display and 4 blocks it.
            // Over the limit, this case shows neither network.
            if (clickCount <= ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
                if (admobAd != null && admobAd.isLoaded()) {
                    admobAd.show();
                    lastShownTime = System.currentTimeMillis();
                    return true;
                }

                // The FAN fallback sits inside the click-limit check, so it is skipped too once
                // the AdMob count is over the limit.
                if (fanAd != null && fanAd.isAdLoaded()) {
                    fanAd.show();
                    lastShownTime = System.currentTimeMillis();
                    return true;
                }
            }
            return false;
        }

        if (adType == 2) {

            if (fanAd != null && fanAd.isAdLoaded()) {
                fanAd.show();
                lastShownTime = System.currentTimeMillis();
                return true;
            }

            if (admobAd != null && admobAd.isLoaded()) {
                admobAd.show();
                lastShownTime = System.currentTimeMillis();
                return true;
            }

            return false;
        }

        if (adType == 3) {
            //Today's admob click count
            String dateStr = AppPrefs.getDateKey(System.currentTimeMillis());
            int clickCount = AppPrefs.getInt(dateStr, 0);

            if (clickCount <= ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
                if (admobAd != null && admobAd.isLoaded()) {
                    admobAd.show();
                    lastShownTime = System.currentTimeMillis();
                    return true;
                }
            }

            return false;
        }

        // Every other adType value, such as 0 or 4, tries FAN only, with no click-limit check.
        if (fanAd != null && fanAd.isAdLoaded()) {
            fanAd.show();
            lastShownTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    public void delayNextShow(long time) {
        // Sets the last display time in the future. With time 30000 and an interval of 60000, show
        // stays blocked until 90000 ms after this call.
        lastShownTime = System.currentTimeMillis() + time;
    }
}
