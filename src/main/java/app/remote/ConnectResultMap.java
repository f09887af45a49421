/*
 * Builds the string parameters of a successful event: error_code 0 plus each bundle extra as text.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ConnectResultMap extends HashMap<String, String> {

    public final Bundle extras;

    public ConnectResultMap(TelemetryTracker tracker, @NonNull Bundle bundle) {
        super();
        this.extras = bundle;


        // This is put first, so an extra named error_code wins.
        put("error_code", "0");

        for (String key : extras.keySet()) {
            put(key, String.valueOf(extras.get(key)));
        }
    }
}
