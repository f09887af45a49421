/*
 * Stand-in for the LoggingInterceptor library (com.github.ihsanbal:LoggingInterceptor, not served
 * here): an OkHttp interceptor built by a Builder. It adds the Builder's headers to every request.
 * The library logs only in debug mode, which the app never turns on, so nothing is logged here.
 */
package com.ihsanbal.logging;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    public final Map<String, String> headers;

    public LoggingInterceptor(Builder builder) {
        headers = new LinkedHashMap<>(builder.headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return chain.proceed(request.build());
    }

    public static class Builder {
        public final Map<String, String> headers = new LinkedHashMap<>();

        /**
         * Level, log type and tags are ignored here; the library uses them to shape its log
         * output.
         */
        public Builder setLevel(Level level) {
            return this;
        }

        public Builder log(int type) {
            return this;
        }

        public Builder request(String tag) {
            return this;
        }

        public Builder response(String tag) {
            return this;
        }

        public Builder tag(String tag) {
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
