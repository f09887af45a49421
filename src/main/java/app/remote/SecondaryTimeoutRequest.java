/*
 * ApiClient subclass that hands its constructor arguments straight to ApiClient and changes only
 * the OkHttp builder setup: the shared AppPrefs preparation plus a 10-second connect timeout.
 */
package app.remote;

import androidx.annotation.NonNull;

import app.common.AppPrefs;
import app.remote.api.ApiClient;
import okhttp3.OkHttpClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class SecondaryTimeoutRequest extends ApiClient {
    public SecondaryTimeoutRequest(String baseUrl, int apiVersion, boolean addDefaultHeaders, Map headers, boolean sniCheck, boolean isVpnRequest) {
        super(baseUrl, apiVersion, addDefaultHeaders, headers, sniCheck, isVpnRequest);
    }

    @Override
    public void configureBuilder(@NonNull OkHttpClient.Builder builder) {
        AppPrefs.prepare(builder);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        AppPrefs.prepare(builder);
    }
}
