/*
 * Turns a successful config answer into a RemoteConfig for requestConfig. parse runs only after
 * HydraApi.Answer has checked the HTTP status and the "OK" result.
 */
package app.remote.api.client;

import com.google.gson.JsonObject;

import app.remote.api.ApiRequestCallback;
import app.remote.api.data.RemoteConfig;

/**
 * The remote config answer: it is kept whole, as JSON.
 */
public class ConfigAnswer extends HydraApi.Answer<RemoteConfig> {

    public ConfigAnswer(ApiRequestCallback<RemoteConfig> callback) {
        super(callback);
    }

    @Override
    public RemoteConfig parse(JsonObject body) {
        RemoteConfig config = new RemoteConfig();
        // The whole body is kept, so the "result" field stays in the JSON too.
        config.json = body.toString();
        return config;
    }
}
