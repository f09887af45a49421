package app.remote.api;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Where the SDK's backend is and the HTTP client that reaches it. The client is built on first use
 * through configureBuilder (subclasses set their timeouts there); reset drops it, so the next
 * request builds a fresh one.
 */
public class ApiClient {

    @NonNull
    public final String baseUrl;
    public final int apiVersion;
    public final boolean addDefaultHeaders;
    /** Headers added to every request. */
    @NonNull
    public final Map<String, String> headers;
    public final boolean sniCheck;
    public final boolean isVpnRequest;

    public OkHttpClient client;

    public ApiClient(@NonNull String baseUrl, int apiVersion, boolean addDefaultHeaders,
                     @NonNull Map headers, boolean sniCheck, boolean isVpnRequest) {
        this.baseUrl = baseUrl;
        this.apiVersion = apiVersion;
        this.addDefaultHeaders = addDefaultHeaders;
        this.headers = new HashMap<String, String>(headers);
        this.sniCheck = sniCheck;
        this.isVpnRequest = isVpnRequest;
    }

    /** Sets up the client before it is built; the default keeps OkHttp's settings. */
    public void configureBuilder(@NonNull OkHttpClient.Builder builder) {
    }

    @NonNull
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            configureBuilder(builder);
            builder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
                return chain.proceed(request.build());
            });
            client = builder.build();
        }
        return client;
    }

    public synchronized void reset() {
        client = null;
    }

    /** The address of an endpoint: the base URL with the path added. */
    @NonNull
    public HttpUrl.Builder url(@NonNull String path) {
        return HttpUrl.get(baseUrl).newBuilder().addPathSegments(path);
    }
}
