/*
 * Holds one Retrofit instance for HTTP calls, with JSON mapped by Gson, created lazily and shared
 * process-wide. The base URL is read from AppPrefs only when the client is built, so a changed
 * domain preference takes effect only after resetInstance.
 */
package app.network;

import app.common.AppPrefs;
import com.google.gson.Gson;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static volatile ApiClient instance;
    public Retrofit retrofit;

    public ApiClient() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(40, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        // A pool of zero idle connections with a one-nanosecond keep-alive means no connection is
        // held for reuse between requests.
        clientBuilder.connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(AppPrefs.getString("PREF_IP_API_DOMAIN", "http://ip-api.com"));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));


        retrofitBuilder.client(clientBuilder.build());

        retrofit = retrofitBuilder.build();
    }

    /**
     * Double-checked lazy creation; instance is volatile, so a reader outside the lock sees only a
     * fully constructed client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static void resetInstance() {
        synchronized (ApiClient.class) {
            // Replaces the shared client unconditionally and rereads the base URL preference. Code
            // still holding the old instance keeps using it.
            instance = new ApiClient();
        }
    }




}
