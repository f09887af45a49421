/*
 * Each request method builds its parameters, usually with the access token read from the token
 * store at call time. It then makes a GET or POST through RequestBuilder on the provider's URL and
 * hands it to call with an Answer subclass. Answer.onResponse reads the body, checks the envelope,
 * runs the subclass's parse and only then calls the callback. The stores are shared with the rest
 * of the SDK: credentials written by a credentials answer are what getCachedCredentials returns
 * next.
 */
package app.remote.api.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.exceptions.NetworkException;
import com.anchorfree.hydrasdk.exceptions.RequestException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.remote.AccessTokenStore;
import app.remote.CredentialsStorage;
import app.remote.api.ApiClient;
import app.remote.api.ApiCompletionCallback;
import app.remote.api.ApiRequestCallback;
import app.remote.api.HydraConfig;
import app.remote.api.LoginRequest;
import app.remote.api.RequestBuilder;
import app.remote.api.data.RemoteConfig;
import app.remote.prefs.PreferenceStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's backend calls over OkHttp. Every answer is a JSON object whose "result" is "OK" on
 * success; any other result, or an HTTP error, fails the request with a RequestException holding
 * the HTTP code and the result, and a request that gets no answer fails with a NetworkException.
 * Callbacks run on OkHttp's threads. Login keeps the access token in the token store, and a
 * credentials answer is kept in the credentials store.
 */
public class HydraApi {

    @NonNull
    public final ApiClient provider;
    @NonNull
    public final RequestBuilder requestBuilder;
    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final AccessTokenStore tokenRepository;
    @NonNull
    public final CredentialsStorage credentialsStorage;
    public final String deviceId;
    public final String sdkVersion;
    public final boolean idfaEnabled;
    /**
     * This one Gson instance is also used by CountriesAnswer and CredentialsAnswer to parse their
     * bodies.
     */
    public final Gson gson = new Gson();

    public HydraApi(@NonNull ApiClient provider, @NonNull RequestBuilder requestBuilder,
                    @NonNull ClientInfo clientInfo, @NonNull AccessTokenStore tokenRepository,
                    @NonNull CredentialsStorage credentialsStorage, String deviceId,
                    String sdkVersion, boolean idfaEnabled) {
        this.provider = provider;
        this.requestBuilder = requestBuilder;
        this.clientInfo = clientInfo;
        this.tokenRepository = tokenRepository;
        this.credentialsStorage = credentialsStorage;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
        this.idfaEnabled = idfaEnabled;
    }

    @Nullable
    public Credentials getCachedCredentials() {
        return credentialsStorage.load();
    }

    public boolean hasSession() {
        // A session counts as present whenever a non-empty token is stored; whether the backend
        // still accepts it is not checked.
        return !tokenRepository.getAccessToken().isEmpty();
    }

    public void login(@NonNull LoginRequest login, @NonNull Context context,
                      @NonNull HydraConfig config, @NonNull ApiRequestCallback<User> callback) {
        // The values are Objects so idfa goes into the JSON body as a boolean, not as text.
        Map<String, Object> params = new HashMap<>();
        params.put("type", login.type);
        params.put("token", login.token);
        params.put("carrier_id", clientInfo.getCarrierId());
        params.put("device_id", deviceId);
        params.put("sdk_version", sdkVersion);
        params.put("idfa", idfaEnabled);
        call(requestBuilder.post(provider.url("login"), params), new LoginAnswer(this, callback));
    }

    /** Ends the login on the backend; the stored token is dropped whatever the answer. */
    public void logout(@NonNull ApiCompletionCallback callback) {
        // The token travels in the query string, and the POST body is an empty JSON object.
        call(requestBuilder.post(provider.url("logout").addQueryParameter("access_token",
                tokenRepository.getAccessToken()), new HashMap<String, Object>()),
                new LogoutAnswer(new LogoutCallback(this, callback)));
    }

    public void requestServers(@NonNull RequestParams requestParams,
                               @NonNull ApiRequestCallback<List<Country>> callback) {
        Map<String, String> params = new HashMap<>();
        // The token is read when the request is built, so a request made before any login sends
        // whatever the store holds.
        params.put("access_token", tokenRepository.getAccessToken());
        params.put("type", requestParams.type);
        call(requestBuilder.get(provider.url("countries"), params), new CountriesAnswer(this, callback));
    }

    /** Credentials for a session in a country ("" for the backend's choice). */
    public void requestCredentials(@NonNull String country, @NonNull String reason,
                                   @NonNull ApiRequestCallback<Credentials> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", tokenRepository.getAccessToken());
        params.put("country", country);
        params.put("reason", reason);
        // CredentialsAnswer saves the credentials before the callback runs, so the callback can
        // already read them back through getCachedCredentials.
        call(requestBuilder.get(provider.url("credentials"), params), new CredentialsAnswer(this, callback));
    }

    /** The carrier's remote config; the answer is kept whole, as JSON. */
    public void requestConfig(@NonNull ApiRequestCallback<RemoteConfig> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", tokenRepository.getAccessToken());
        call(requestBuilder.get(provider.url("config"), params), new ConfigAnswer(callback));
    }

    public final void saveToken(@NonNull String token) {
        // Writes through the token store's own preference store, under the key its buildKey gives.
        PreferenceStore.PreferenceEditor editor = tokenRepository.store.edit();
        editor.strings.put(tokenRepository.buildKey(), token);
        editor.commit();
    }

    public final void call(@NonNull Request request, @NonNull Answer<?> answer) {
        // The request runs asynchronously; getClient builds the client on first use, so a call
        // after reset gets a fresh client.
        provider.getClient().newCall(request).enqueue(answer);
    }

    /** Reads one answer in the result envelope and hands it on. */
    public abstract static class Answer<T> implements Callback {
        /**
         * Each answer has its own ApiRequest, which is passed both to onSuccess and to any
         * RequestException it raises.
         */
        final ApiRequest request = new ApiRequest();
        final ApiRequestCallback<T> callback;

        Answer(ApiRequestCallback<T> callback) {
            this.callback = callback;
        }

        abstract T parse(JsonObject body);

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // This is reached when no HTTP answer arrived at all, for example on a refused
            // connection or a timeout.
            callback.onError(new NetworkException(e));
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            String text;
            try {
                // Reading the whole body fails with an IOException if the connection drops
                // partway, and that counts as a network error.
                text = response.body().string();
            } catch (IOException e) {
                callback.onError(new NetworkException(e));
                return;
            }
            JsonObject body;
            try {
                // A body that is not a JSON object, such as an HTML error page, becomes an empty
                // object, so its result is "" and the request fails below instead of throwing.
                JsonElement element = new Gson().fromJson(text, JsonElement.class);
                body = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                body = new JsonObject();
            }
            String result = body.has("result") ? body.get("result").getAsString() : "";
            // Both checks must pass: HTTP 200 with result "ERROR" fails, and so does HTTP 500 with
            // result "OK".
            if (!response.isSuccessful() || !"OK".equals(result)) {
                callback.onError(new RequestException(request, response.code(), result, text));
                return;
            }
            T value;
            try {
                // A body that passed the envelope check but that parse cannot read fails as
                // "INVALID_RESPONSE" with the real status code, for example 200.
                value = parse(body);
            } catch (RuntimeException e) {
                callback.onError(new RequestException(request, response.code(), "INVALID_RESPONSE", text));
                return;
            }
            // This is reached only with a 2xx status, an "OK" result and a successful parse.
            callback.onSuccess(request, value);
        }
    }
}
