/*
 * Finishes one node ping once the current VPN state arrives. It fails the ping's callback while
 * the VPN is in the CONNECTING_CREDENTIALS state. Otherwise it works out the caller's public IP,
 * and sends a perf analytics event built from a PingReport with the server IP, latency, region and
 * credentials. It then records the ping time in preferences under the region and server key and
 * completes the callback. The public IP comes from the credentials or from a preference cache,
 * which is refetched over HTTP when it is empty or 12 hours old.
 */
package app.remote;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.ApiException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import com.google.gson.Gson;

import app.common.AppPrefs;
import app.remote.callback.Callback;
import app.remote.prefs.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class NodePingCallback implements Callback<VPNState> {
    /** Setting (an AppPrefs key) holding the URL of the service that answers the caller's IP. */
    public static final String PREF_PUBLIC_IP_URL = "PREF_PUBLIC_IP_URL";
    /**
     * Latency in seconds measured by the task. It is zero when the host did not answer.
     */
    public final double pingLatency;
    public final NodePingTask pingTask;

    public NodePingCallback(NodePingTask task, double latency) {
        this.pingTask = task;
        this.pingLatency = latency;
    }

    @Override
    public void onSuccess(@NonNull VPNState state) {
        if (state == VPNState.CONNECTING_CREDENTIALS) {
            // Reports an error instead of a ping result while credentials are still being set up.
            this.pingTask.callback.onError(new ApiException(new IllegalStateException("VPN is in state VPNState.CONNECTING_CREDENTIALS")));
            return;
        }
        String ip = "";
        if (TextUtils.isEmpty(AppPrefs.getServerIp(this.pingTask.credentials))) {
            ip = AppPrefs.getServerIp(this.pingTask.credentials);
        } else {
            // Uses the cached remote IP and the time it was fetched, both kept in the ping
            // manager's preferences.
            PreferenceStore preferences = this.pingTask.manager.preferences;
            ip = preferences.getString("utils_cache_remote_ip", "");
            long ttl = preferences.getLong("utils_cache_remote_ttl", 0);
            // Math.abs also treats a stored time in the future as stale. For example, a value
            // fetched 13 hours ago gives 13 h, which is at least 12 h, so the IP is refetched.
            if (TextUtils.isEmpty(ip) || Math.abs(ttl - System.currentTimeMillis()) >= TimeUnit.HOURS.toMillis(12)) {
                BufferedReader in;
                String inputLine;
                try {
                    // Reads the lookup service URL from the PREF_PUBLIC_IP_URL setting and falls
                    // back to a built-in default.
                    HttpURLConnection con = (HttpURLConnection) new URL(AppPrefs.getString(PREF_PUBLIC_IP_URL, "https://api.ipify.org")).openConnection();
                    con.setRequestMethod("GET");
                    StringBuilder content = new StringBuilder();
                    in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    // Joins every response line with no separator, so a single-line reply becomes
                    // the IP text.
                    while (true) {
                        inputLine = in.readLine();
                        if (inputLine == null) {
                            break;
                        }
                        content.append(inputLine);
                    }
                    in.close();
                    PreferenceStore.PreferenceEditor edit = new PreferenceStore.PreferenceEditor(preferences);
                    edit.strings.put("utils_cache_remote_ip", content.toString());
                    // Stores the fetch time itself. The staleness check above measures age from
                    // this value.
                    edit.longs.put("utils_cache_remote_ttl", System.currentTimeMillis());
                    edit.apply();
                    ip = content.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read failure the IP is left empty, but the report below is still sent
                    // and the ping still completes.
                    ip = "";
                }
            }
        }
        Bundle bundle = new Bundle();
        NodePingTask nodePingTask = this.pingTask;
        PingManager.PingReport report = new PingManager.PingReport(ip,
                nodePingTask.serverIp,
                this.pingLatency,
                nodePingTask.region,
                new Gson().toJson(nodePingTask.credentials));
        bundle.putString("internal_extra_action", "VPN node ping");
        bundle.putSerializable("internal_extra_data", report);
        this.pingTask.manager.analytics.track("perf", bundle, "internal");
        PingManager manager = this.pingTask.manager;
        PreferenceStore.PreferenceEditor editor = manager.preferences.edit();
        // The key comes from the region and server IP. It stamps when this particular node was
        // last pinged.
        editor.putLong(manager.cacheKey(this.pingTask.region, this.pingTask.serverIp), System.currentTimeMillis());
        editor.apply();
        this.pingTask.callback.complete();
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        // Wraps the state-request failure as an ApiException for the ping's completion callback.
        this.pingTask.callback.onError(new ApiException(exception));
    }
}
