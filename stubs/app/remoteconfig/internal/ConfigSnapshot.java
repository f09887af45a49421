/*
 * Stand-in for Firebase Remote Config's stored config (not served here): one fetched set of
 * values and when it was fetched.
 */
package app.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigSnapshot {
    public final JSONObject values;
    public final long fetchTime;

    public ConfigSnapshot(JSONObject values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }
}
