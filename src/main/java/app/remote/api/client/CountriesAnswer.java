/*
 * Reads the servers answer into a list of countries with the HydraApi's shared Gson and hands it
 * to the requestServers callback.
 */
package app.remote.api.client;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.data.Country;
import com.google.gson.JsonObject;

import java.util.List;

import app.remote.api.ApiRequestCallback;

/**
 * The servers answer: its "countries" are read as the country list.
 */
public class CountriesAnswer extends HydraApi.Answer<List<Country>> {

    @NonNull
    public final HydraApi api;

    public CountriesAnswer(@NonNull HydraApi api, @NonNull ApiRequestCallback<List<Country>> callback) {
        super(callback);
        this.api = api;
    }

    @Override
    public List<Country> parse(JsonObject body) {
        // A "countries" value that does not match List<Country> throws here, and Answer.onResponse
        // turns that into an INVALID_RESPONSE error.
        return api.gson.fromJson(body.get("countries"), new CountryListType(this).getType());
    }
}
