/*
 * Builds the string parameters of a failed event: error, error_code and notes from
 * fillErrorDetails, then each bundle extra as text.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ExceptionResultMap extends HashMap<String, String> {

    public final Bundle extras;
    public final Exception error;


    public ExceptionResultMap(TelemetryTracker tracker, @NonNull Exception error, @NonNull Bundle bundle) {
        super();
        this.error = error;
        this.extras = bundle;

        // These are filled before the extras, so an extra with one of these keys replaces the
        // value.
        TelemetryTracker.fillErrorDetails(this, error);

        for (String key : extras.keySet()) {
            put(key, String.valueOf(extras.get(key)));
        }
    }


}
