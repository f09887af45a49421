package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.ads.NativeAd;
import com.fast.vpn.data.server.ItemAppSetting;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdSlotCallback;
import app.ads.AdmobBannerListener;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.InternalException;
import com.anchorfree.hydrasdk.exceptions.NetworkException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.RequestException;

import app.ads.AppLogger;
import app.ads.CancelClickListener;
import app.ads.ConfirmClickListener;
import app.ads.DialogActionListener;
import app.ads.NativeAdFallbackListener;
import app.ads.NativeAdManager;
import app.ads.NativeAdRenderListener;
import app.network.NetworkTypeResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's one preferences file and the small helpers around it. init must run first, with the
 * application context; every key lives in the same file, whoever writes or reads it.
 */
public class AppPrefs {

    /**
     * A different name means a new, empty file. isSdkTelemetryEnabled also opens this file by its
     * name.
     */
    public static final String PREFS_NAME = "app_prefs";

    /**
     * Both stay null until init, so the get and put helpers throw if they are called earlier.
     */
    public static Context context;
    public static SharedPreferences prefs;

    public static void init(Context appContext) {
        // The application context is kept instead of the one passed in, so this static field never
        // holds an activity.
        context = appContext.getApplicationContext();
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background. A read right after it already sees the new
        // value in memory.
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The same key for every moment of one local day, so counters kept under it reset daily.
     */
    public static String getDateKey(long timeMillis) {
        // Formatted in the device's time zone, so the key changes at local midnight. Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * Elapsed milliseconds as zero-padded HH:mm:ss; hours go past 24 rather than wrapping.
     */
    public static String formatElapsed(long millis) {
        // A negative input counts as zero. For example, 3,725,000 ms is 3725 s and gives
        // "01:02:05", and 90,000,000 ms gives "25:00:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isNetworkAvailable(Context context) {
        // A code of -1 is taken as no network. Any other code counts as available.
        return new NetworkTypeResolver(context).resolveNetworkTypeCode(null) != -1;
    }

    public static String getConnectInfo(Context context) {
        return new NetworkTypeResolver(context).resolveNetworkType().name();
    }

    /**
     * Both buttons wrap the same listener: ok reaches it through ConfirmClickListener and cancel
     * through CancelClickListener.
     */
    public static void showDialog(Context context, String title, String message, DialogActionListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(listener))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(listener))
                .show();
    }

    /**
     * Loads a banner or native ad into the container; the type is also the slot reported to the
     * callback. Types as in FullScreenAdManager.show: -1 none; 1 and 3 an AdMob banner (falling
     * back to a FAN native ad when it fails to load) while today's AdMob count is within the
     * daily maximum, past it 1 takes a FAN native ad and 3 nothing; 2 a FAN native ad falling back
     * to an AdMob banner; any other type a FAN native ad only.
     */
    public static void loadBanner(Activity activity, int type, LinearLayout container, AdSlotCallback callback) {
        if (type == -1) {
            return;
        }
        // The AdMob branch runs while today's count is at most the maximum. With a maximum of 3,
        // it still runs on a count of 3.
        if ((type == 1 || type == 3)
                && getInt(getDateKey(System.currentTimeMillis()), 0) <= ItemAppSetting.getInstance().getMaxAdmobClickAds()) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            adView.setAdListener(new AdmobBannerListener(container, adView, callback, type, activity));
            adView.loadAd(new AdRequest.Builder().build());
            // AdmobBannerListener handles the FAN fallback, so this path ends here.
            return;
        }
        // Type 3 only gets here past the daily maximum, and then nothing is shown.
        if (type == 3) {
            return;
        }
        // A native-only slot shows the FAN ad NativeAdManager holds ready (the manager loads the
        // next one once it is seen); without one it loads its own and the manager preloads.
        NativeAdManager preloaded = NativeAdManager.getInstance(activity.getApplicationContext());
        // Type 2 never uses the preloaded ad, because it needs its own ad with the fallback
        // listener attached.
        if (type != 2 && preloaded.isFanReady()) {
            new NativeAdRenderListener(callback, type, container, activity, preloaded.fanNativeAd).onAdLoaded(preloaded.fanNativeAd);
            return;
        }
        // A preload starts only when the manager holds no ad at all. It does not start when an ad
        // is held but not ready.
        if (type != 2 && preloaded.fanNativeAd == null) {
            preloaded.loadFanAd();
        }
        // A new ad is created on each call that gets this far.
        NativeAd nativeAd = new NativeAd(activity, "YOUR_FAN_NATIVE_PLACEMENT_ID");
        if (type == 2) {
            nativeAd.setAdListener(new NativeAdFallbackListener(activity, callback, type, container, nativeAd));
        } else {
            nativeAd.setAdListener(new NativeAdRenderListener(callback, type, container, activity, nativeAd));
        }
        nativeAd.loadAd();
    }

    /**
     * The address part of a tunnel endpoint: null gives "", and a ":port" suffix is dropped.
     */
    public static String formatIp(String endpoint) {
        if (endpoint == null) {
            return "";
        }
        int colon = endpoint.indexOf(':');
        return colon < 0 ? endpoint : endpoint.substring(0, colon);
    }

    public static String buildDeviceInfo(String ip, String countryCode) {
        // Fields are joined with "|". A null ip or country code shows up as the text "null".
        return Build.BRAND + " " + Build.MODEL + "|Android " + Build.VERSION.RELEASE + "|" + ip + "|" + countryCode;
    }

    public static String getDeviceId(Context context) {
        // DeviceInfo turns a null result into an empty id.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether the user lets the app post notifications. */
    public static boolean canShowNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The app's name as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Records whether a request to an API domain worked; the outcome only goes to the log.
     */
    public static void reportDomain(Context context, String domain, boolean ok, String log) {
        // context is not used. For example, domain "a", ok true and log "x" log "a ok x" under the
        // tag "Domain".
        AppLogger.logWithMessage("Domain", domain + (ok ? " ok " : " failed ") + log);
    }

    /**
     * The SDK error for a failure: an SDK error stays itself, an HTTP error answer becomes an
     * ApiHydraException with its code and result, a request without an answer a
     * NetworkRelatedException, and anything else an InternalException around it.
     */
    public static HydraException toHydraException(Exception e) {
        if (e instanceof HydraException) {
            return (HydraException) e;
        }
        // Any status outside 200–299 counts as an error answer (404 / 100 = 4). A RequestException
        // with a 2xx status falls through to InternalException.
        if (e instanceof RequestException && ((RequestException) e).getHttpCode() / 100 != 2) {
            return new ApiHydraException(((RequestException) e).getHttpCode(), ((RequestException) e).getResult());
        }
        if (e instanceof NetworkException) {
            return new NetworkRelatedException(e);
        }
        return new InternalException(e);
    }

    /**
     * Sets up a builder of one of the SDK's HTTP clients as the SDK's clients are: retrying on a
     * failed connection and waiting at most 10 s for an answer.
     */
    public static void prepare(OkHttpClient.Builder builder) {
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(10, TimeUnit.SECONDS);
    }

    /** The address of the first server of the credentials, without its port; empty without one. */
    public static String getServerIp(com.anchorfree.hydrasdk.api.response.Credentials credentials) {
        // Null credentials or an empty server list give "".
        if (credentials == null || credentials.getServers().isEmpty()) {
            return "";
        }
        // Only the first server in the list is used.
        return formatIp(credentials.getServers().get(0));
    }

    /**
     * Whether the SDK keeps telemetry of its connections: the setting PREF_SDK_TELEMETRY, on (1)
     * unless set to 0.
     */
    public static boolean isSdkTelemetryEnabled(Context context) {
        // Reads the file through the given context instead of the static prefs, so it works before
        // init.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("PREF_SDK_TELEMETRY", 1) != 0;
    }
}
