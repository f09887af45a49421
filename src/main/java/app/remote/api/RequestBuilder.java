/*
 * Finishes the URL builders that ApiClient.url returns into OkHttp requests, and both methods
 * share one JSON media type. get adds query parameters to the builder it is given, so that builder
 * now carries them.
 */
package app.remote.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the backend's requests: GET with the parameters in the query, POST with them as a JSON
 * body.
 */
public class RequestBuilder {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @NonNull
    public Request get(@NonNull HttpUrl.Builder url, @NonNull Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each entry becomes one query parameter that OkHttp encodes; for example, {"type":
            // "free"} adds "?type=free".
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build()).get().build();
    }

    @NonNull
    public Request post(@NonNull HttpUrl.Builder url, @NonNull Map<String, ?> params) {
        // Gson writes the whole map as one JSON object, so non-string values such as login's
        // boolean idfa keep their JSON type.
        return new Request.Builder().url(url.build())
                .post(RequestBody.create(JSON, new Gson().toJson(params)))
                .build();
    }
}
