package app.network2;

import d.e.c.q;

import j.G;
import j.o;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.H;
import m.a.a.a_2;

/**
 * Holds one Retrofit instance aimed at ip-api.com with a Gson converter.
 */
public class ApiClient {
    public static ApiClient instance;
    public H retrofit;

    public ApiClient() {

        G.a_2 clientBuilder = new G.a_2();

        // Timeouts are 40 seconds for one setting and 60 seconds for the other two.
        clientBuilder.b(40, TimeUnit.SECONDS);
        clientBuilder.c(60, TimeUnit.SECONDS);
        clientBuilder.d(60, TimeUnit.SECONDS);
        clientBuilder.w = true;
        clientBuilder.a(new o(0, 1, TimeUnit.NANOSECONDS));

        H.a_2 retrofit_builder = new H.a_2();
        retrofit_builder.a("http://ip-api.com");
        retrofit_builder.d_4.add(Objects.requireNonNull(new a_2(new q()), "factory == null"));


        retrofit_builder.a(new G(clientBuilder));

        retrofit = retrofit_builder.a();
    }

    /**
     * Double-checked lazy creation; instance is not volatile, so only the synchronized block
     * orders the write.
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

    /**
     * Always builds a fresh client, discarding the previous one even if callers still hold it.
     */
    public static void resetInstance() {
        synchronized (ApiClient.class) {
            instance = new ApiClient();
        }
    }




}
