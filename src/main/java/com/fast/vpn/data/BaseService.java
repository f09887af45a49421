/*
 * Builds one shared Retrofit client for the backend. The constructor reads stored preferences
 * (saved IP lookup, carrier codes, domain, timeout) and two native-library strings, then fixes a
 * set of request headers on an OkHttp client, including a timestamped SHA-256 Authorization value.
 * Callers get the client through getInstance, which creates it lazily. resetInstance and
 * restartIfPingEnabled build a fresh one, and that is the only way to pick up a new timestamp,
 * domain or country code, because every header value is computed once in the constructor. The
 * static block loads the native library before any constructor can call service or Ignoringaction.
 */
package com.fast.vpn.data;

import app.common.AppPrefs;

import com.fast.vpn.FastVpnApplication;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.util.TimestampSource;
import com.fast.vpn.util.HashUtils;

import app.ads.ModelHolder;
import app.network.ApiClient;

import com.google.gson.Gson;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseService {

    /**
     * Supplies the timestamp baked into the Authorization header and the time prefix of the
     * FConnect header.
     */
    public TimestampSource timestampSource;
    /**
     * resetInstance replaces this reference outright, so code that kept an older reference goes on
     * using the old client and headers.
     */
    public static volatile BaseService instance = null;
    /**
     * Its base URL is PREF_DOMAIN_LAST as read at construction time, and relative endpoint paths
     * resolve against it.
     */
    public Retrofit retrofit;
    public OkHttpClient httpClient;



    /**
     * Every header value is evaluated here once, so a change to these preferences only reaches
     * requests after a new BaseService is built.
     */
    public BaseService() {
        timestampSource = new TimestampSource();
        // Holds the stored JSON of an IpLocalModel, or an empty string when none was saved, in
        // which case the parse below is skipped.
        String ip = AppPrefs.getString("PREF_IP_LOCAL","");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Failures here are only logged
        try {
            ItemAppSetting.getInstance().getAndroidMsg();
            timestampSource.timeProvider.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same timestamp is used as the Authorization prefix and inside the hashed input, so
        // the header is that timestamp followed directly by the hex digest.
        final String timestamp = timestampSource.getTimestamp();
        //ADD HEADER WS
        String countryCode = "";
        if(!ip.isEmpty()){
            // A stored string that is not valid JSON makes Gson throw here, outside the try block,
            // so construction itself fails.
            IpLocalModel ipLocalModel = new Gson().fromJson(ip,IpLocalModel.class);
            countryCode = ModelHolder.formatCountryCode(ipLocalModel.getCountryCode());
        }
        // Fall back to the carrier country when the stored IP gives none
        if (countryCode.isEmpty()) {
            countryCode = ModelHolder.formatCountryCode(AppPrefs.getString("PREF_CARRIER_COUNTRY_CODE",""));
        }
        LoggingInterceptor.Builder loggingBuilder = new LoggingInterceptor.Builder();
        loggingBuilder.setLevel(Level.BASIC);
        loggingBuilder.log(Platform.INFO);
        loggingBuilder.request("Request");
        loggingBuilder.tag("TAG");
        loggingBuilder.response("Response");
        // The hashed input joins the timestamp, a native string, fixed literals, the "apps" string
        // resource and the stored dy245 preference; changing any part or its order changes the
        // digest.
        loggingBuilder.addHeader("Authorization", timestamp + HashUtils.sha256Hex(timestamp + Ignoringaction() + "SALT_PLACEHOLDER" + FastVpnApplication.instance.getString(R.string.apps) + AppPrefs.getString("dy245","") + "s".concat("concat") +
                "APP_ID_PLACEHOLDER"));
        loggingBuilder.addHeader("DeviceType", "1");
        // Keeps only the text before the first '#' of the native string; with no '#' the whole
        // string is used.
        loggingBuilder.addHeader("AppId", service().split("#")[0]);
        loggingBuilder.addHeader("AppPackage", "leafvpn.freevpn.ipchanger.unblocksites");
        loggingBuilder.addHeader("DeviceToken", "");
        loggingBuilder.addHeader("Token", "");
        loggingBuilder.addHeader("Version", "1");
        loggingBuilder.addHeader("CountryCode", countryCode);
        loggingBuilder.addHeader("DeviceId", AppPrefs.getString("4D6561737572656D656E7420576F72", ""));
        // Current time followed by the stored connect info, both read at construction.
        loggingBuilder.addHeader("FConnect", timestampSource.timeProvider.getTime() + AppPrefs.getConnectInfo(FastVpnApplication.instance));
        loggingBuilder.addHeader("Carrier", AppPrefs.getString("PREF_CARRIER_CODE",""));
        LoggingInterceptor interceptor = loggingBuilder.build();
        builder.addInterceptor(interceptor);
        // The connect timeout comes from preferences and is 5 seconds when unset; read and write
        // timeouts are fixed at 60 seconds.
        builder.connectTimeout(AppPrefs.getInt("PREF_CONNECTION_TIMEOUT",5), TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Zero idle connections means no connection is kept for reuse, so each request opens a new
        // one.
        builder.connectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));

        String domain = AppPrefs.getString("PREF_DOMAIN_LAST","https://api.backend.example");
        // Only https domains are limited to the restricted and modern TLS specs. An http domain
        // keeps OkHttp's default specs, which include cleartext.
        if (domain.startsWith("https")) {
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.MODERN_TLS));
        }

        httpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in '/', so a stored domain that has
        // a path must keep its trailing slash.
        retrofitBuilder.baseUrl(domain);
        Gson jsonParser = new Gson();
        // JSON converter factory
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(jsonParser));
        retrofitBuilder.client(httpClient);
        retrofit = retrofitBuilder.build();
    }


    /**
     * Implemented in native-lib; its result is split on '#' for the AppId header.
     */
    public native String service();

    /**
     * Implemented in native-lib; its result is part of the Authorization hash input.
     */
    public native String Ignoringaction();

    /**
     * Rebuilds both this client and ApiClient only when the settings' ping flag is 1; with the
     * default of 0 nothing happens.
     */
    public static void restartIfPingEnabled() {
        if (ItemAppSetting.getInstance().getPing() == 1) {
            BaseService.resetInstance();
            ApiClient.resetInstance();
        }
    }
    /**
     * Uses double-checked locking; the instance field is volatile, so a reader outside the lock
     * sees only a fully constructed service.
     */
    public static BaseService getInstance() {
        if (instance == null) {
            synchronized (BaseService.class) {
                if (instance == null) {
                    instance = new BaseService();
                }
            }
        }
        return instance;
    }
    /**
     * Unlike getInstance, this always builds a new client and so refreshes the headers. It locks
     * the same monitor, so it cannot interleave with a lazy creation.
     */
    public static void resetInstance() {
        synchronized (BaseService.class) {
            instance = new BaseService();
        }

    }

    static {
        // Runs at class initialisation, before any constructor, so the native methods are bound
        // before the constructor calls them.
        System.loadLibrary("native-lib");
    }


}
