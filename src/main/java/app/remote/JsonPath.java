/*
 * Wraps a JSON text and reads or writes values by slash-separated paths such as "a/0/b". Object
 * segments are keys, and array segments are parsed as integer indexes. If the text fails to parse,
 * the error is kept and the root becomes an empty object. Path reads then return null, writes do
 * nothing, and toJsonString returns the input unchanged.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPath {

    /**
     * Stays null when parsing succeeds. Every path method checks it first.
     */
    public JSONException parseError;
    @NonNull public JSONObject root;
    @NonNull public final String rawJson;

    public JsonPath(@NonNull String rawJson) {
        this.rawJson = rawJson;
        parseError = null;
        try {
            root = new JSONObject(rawJson);
        } catch (JSONException e) {
            parseError = e;
            root = new JSONObject();
        }
    }

    /**
     * Walks one segment at a time. For example, "a/0/b" on {"a":[{"b":1}]} goes object, then
     * array, then object, and yields 1. A missing key gives null, which stops further lookups. A
     * non-numeric array segment or an out-of-range index throws, and that is caught as null. If a
     * segment reaches a plain value, the remaining segments leave that value as the result.
     */
    @Nullable public final Object getByPath(@NonNull String jsonPath) {
        Object result = null;
        if(parseError == null) {
            List<String> keys = Arrays.asList(jsonPath.split("/"));
            result = root;
            try {
                for (int i = 0; i < keys.size(); i++) {
                    if (result instanceof JSONObject) {
                        result = ((JSONObject) result).opt(keys.get(i));
                    } else if (result instanceof JSONArray) {
                        result = ((JSONArray) result).get(Integer.valueOf(keys.get(i)));
                    }
                }
            } catch (Exception ignored) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Returns null both when the path is missing and when it leads to something other than an
     * array.
     */
    @Nullable public JSONArray getJsonArray(@NonNull String jsonPath) {
        Object result = getByPath(jsonPath);
        if(result instanceof JSONArray) {
            return (JSONArray)result;
        }
        return null;
    }

    /**
     * Walks every segment except the last to find the parent, then writes the last segment into it
     * as a key or an index. If the parent is missing or a plain value, nothing is written. Errors
     * are printed and not rethrown.
     */
    public final <T> void setByPath(@NonNull String jsonPath, @Nullable T value) {
        if(parseError == null) {
            List<String> keys = Arrays.asList(jsonPath.split("/"));
            Object current = root;
            try {
                for (int i = 0; i < keys.size() - 1; i++) {
                    if (current instanceof JSONObject) {
                        current = ((JSONObject) current).opt(keys.get(i));
                    } else if (current instanceof JSONArray) {
                        current = ((JSONArray) current).get(Integer.valueOf(keys.get(i)));
                    }
                }

                if (current instanceof JSONObject) {
                    ((JSONObject) current).put(keys.get(keys.size() - 1), value);
                } else if (current instanceof JSONArray) {
                    ((JSONArray) current).put(Integer.valueOf(keys.get(keys.size() - 1)), value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull public JSONObject getRoot() {
        return root;
    }

    /**
     * On a parse failure the raw text is returned, so badly formed input passes through unchanged
     * instead of becoming "{}".
     */
    @NonNull public String toJsonString() {
        if(parseError != null) {
            return rawJson;
        } else {
            return root.toString();
        }
    }
}
