package app.remote.api.response;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Client information for telemetry: parameters per carrier id. Read by Gson.
 */
public class ClientInfoResponse {

    public Map<String, Map<String, String>> params = new HashMap<>();

    /** The carrier's parameters; empty when there are none. */
    @NonNull
    public Map<String, String> getParams(@NonNull String carrierId) {
        // Both the params map and the carrier's entry may be null. Either way, a new empty map is
        // returned, and it is not stored in params.
        Map<String, String> carrierParams = params == null ? null : params.get(carrierId);
        return carrierParams == null ? new HashMap<>() : carrierParams;
    }
}
