package app.remote.api.client;

import com.google.gson.JsonObject;

import app.remote.api.ApiRequestCallback;

/**
 * The logout answer: nothing in it is read, the body is handed on as it is.
 */
public class LogoutAnswer extends HydraApi.Answer<Object> {

    public LogoutAnswer(ApiRequestCallback<Object> callback) {
        super(callback);
    }

    @Override
    public Object parse(JsonObject body) {
        // The body is returned only to supply a non-null success value; LogoutCallback ignores it.
        return body;
    }
}
