/*
 * Keeps native ads from two networks in one shared instance. AdMob ads are loaded one per request
 * through an AdLoader into a FIFO list, loadedAds. pollAd hands them out and starts a new load
 * when the list runs empty. A single FAN NativeAd is held in fanNativeAd; it is reloaded after
 * each impression and exposed through getFanAd and isFanReady. Both networks retry a failed load
 * until five failures in a row. AdMob clicks raise the same daily AppPrefs counter that
 * hasLoadedAd checks.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager  extends AdListener implements NativeAdListener {

    public Context context;
    public NativeAd fanNativeAd;
    public AdLoader admobLoader;

    public static NativeAdManager instance;

    /**
     * Only the Context passed on the first call is stored. Later calls return the same instance
     * and ignore their argument.
     */
    public static NativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdManager(context);
        }
        return instance;
    }

    /**
     * Only registers FAN test devices. Nothing loads until loadAdmobAd or loadFanAd is called.
     */
    public NativeAdManager(Context context) {
        this.context = context;

        AdInternalSettings.addTestDevice("YOUR_FAN_TEST_DEVICE_ID_1");
        AdInternalSettings.addTestDevice("YOUR_FAN_TEST_DEVICE_ID_2");
        AdInternalSettings.addTestDevice("YOUR_FAN_TEST_DEVICE_ID_3");
    }

    public boolean hasLoadedAd() {
        //Check limit and loading
        String dateStr = AppPrefs.getDateKey(System.currentTimeMillis());
        int clickCount = AppPrefs.getInt(dateStr, 0);
        // Uses >, so with a limit of 3, a click count of 4 hides AdMob ads and a count of 3 still
        // allows them.
        if (clickCount > ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
            return false;
        }

        // Queued ads are not offered while a load is still running.
        if (admobLoading) {
            return false;
        }


        return loadedAds.size() > 0;
    }

    /**
     * Returns null while a load is running. Otherwise it removes and returns the oldest queued ad,
     * or starts a load and returns null when the queue is empty.
     */
    public UnifiedNativeAd pollAd() {
        if (admobLoading) {
            return null;
        }

        if (loadedAds.size() > 0) {
            UnifiedNativeAd ad = loadedAds.get(0);
            loadedAds.remove(0);

            // Taking the last queued ad starts the next load right away.
            if (loadedAds.size() == 0) {
                loadAdmobAd();
            }
            return ad;
        } else {
            loadAdmobAd();
            return null;
        }
    }

    public NativeAd getFanAd() {
        // Returns null during a FAN load even if an older ad object is still held.
        if (fanLoading) {
            return null;
        }

        return fanNativeAd;
    }

    public int fanErrorCount = 0;
    public boolean fanLoading = false;

    @Override
    public void onAdLoaded(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN Native onAdLoaded");
        fanErrorCount = 0;
        fanLoading = false;
        // When the loaded ad is not the object currently held, the held reference is cleared, so
        // getFanAd returns null.
        if (fanNativeAd != null && fanNativeAd != ad) {
            fanNativeAd = null;
        }
    }

    public int admobErrorCount = 0;
    /**
     * Ads waiting to be shown, oldest at index 0. NativeAdLoadListener adds to it and pollAd
     * removes from it.
     */
    public List<UnifiedNativeAd> loadedAds = new ArrayList<>();
    /**
     * Set to true right after each load request. It is cleared by the load listener, or after the
     * fifth failure in a row.
     */
    public boolean admobLoading = false;


    @Override
    public void onAdLoaded() {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdLoaded");
        admobErrorCount = 0;
    }

    @Override
    public void onAdImpression() {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdImpression");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppLogger.logWithMessage("ADS", "FAN Native onError  " + fanErrorCount + " --- " + adError.getErrorMessage());

        fanErrorCount ++;
        // Each retry builds a new NativeAd through loadFanAd. The fifth failure in a row stops
        // retrying and clears fanLoading.
        if (fanErrorCount < 5) {
            loadFanAd();
        } else {
            fanLoading = false;
            fanErrorCount = 0;
        }
    }

    @Override
    public void onAdClicked() {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdClicked");
        //Add click
        String dateStr = AppPrefs.getDateKey(System.currentTimeMillis());
        int clickCount = AppPrefs.getInt(dateStr, 0);
        clickCount += 1;
        AppPrefs.putInt(dateStr, clickCount);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN Native onLoggingImpression");
        // Each logged impression starts loading a fresh FAN ad, which replaces fanNativeAd at
        // once.
        loadFanAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN Native onAdClicked");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        AppLogger.logWithMessage("ADS", "FAN Native onMediaDownloaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdFailedToLoad code " + errorCode + " retrier = " + admobErrorCount);

        admobErrorCount++;
        // Trace from 0: failures 1 to 4 each start a new loadAdmobAd; the fifth clears
        // admobLoading and resets the count without loading.
        if (admobErrorCount < 5) {
            loadAdmobAd();
        } else {
            admobLoading = false;

            admobErrorCount = 0;
        }
    }

    @Override
    public void onAdLeftApplication() {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdLeftApplication");
    }

    @Override
    public void onAdOpened() {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdOpened");
    }

    @Override
    public void onAdClosed() {
        AppLogger.logWithMessage("ADS", "ADMOB Native onAdClosed");
    }

    public void loadAdmobAd() {

        // Each call builds a new AdLoader and replaces admobLoader. NativeAdLoadListener reads the
        // loader through this field, so it sees the newest one.
        admobLoader = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
                .forUnifiedNativeAd(new NativeAdLoadListener(this))
                .withAdListener(this)
                .build();

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .build();

        // Requests a single ad per load.
        admobLoader.loadAds(adRequest, 1);
        admobLoading = true;
    }


    public void loadFanAd() {
        // Set before the new object is created, so isFanReady and getFanAd report not ready until
        // onAdLoaded or the final onError clears it.
        fanLoading = true;
        fanNativeAd = new NativeAd(context, "YOUR_FAN_NATIVE_PLACEMENT_ID");
        fanNativeAd.setAdListener(this);
        fanNativeAd.loadAd();
    }

    /**
     * True only when no FAN load is running and the held ad reports it is loaded. The numbered log
     * messages mark which of the four branches returned.
     */
    public boolean isFanReady() {

        if (fanLoading) {
            AppLogger.logWithMessage("ADS", "FAN 1");
            return false;
        }

        if (fanNativeAd != null) {

            if (fanNativeAd.isAdLoaded()) {
                AppLogger.logWithMessage("ADS", "FAN 2");
                return true;
            } else {
                AppLogger.logWithMessage("ADS", "FAN 3");
                return false;
            }

        }
        AppLogger.logWithMessage("ADS", "FAN 4");
        return false;
    }

}
