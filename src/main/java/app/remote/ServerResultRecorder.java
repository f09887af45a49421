/*
 * Records which servers a session connected to or failed on, then publishes the session's virtual
 * location and reason. All of this happens only when SDK telemetry is enabled for the tracker's
 * context. Server names are merged into two string sets in the telemetry tracker's
 * SharedPreferences. These sets only grow, and a name already present is not duplicated because a
 * Set is used. A failed status request is ignored.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.ConnectionInfo;

import app.remote.callback.Callback;
import app.common.AppPrefs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServerResultRecorder implements Callback<SessionInfo> {

    public final VpnStateTracker stateTracker;

    public ServerResultRecorder(VpnStateTracker stateTracker) {
        this.stateTracker = stateTracker;
    }

    @Override
    public void onSuccess(@NonNull SessionInfo result) {
        if (AppPrefs.isSdkTelemetryEnabled(stateTracker.context)) {
            // Without a connection status only the recording step is skipped. The publish call
            // below still runs.
            if (result.connectionStatus != null) {
                for (ConnectionInfo info : result.connectionStatus.successInfo) {
                    info.getProtocol();
                    List<String> servers = info.getServers();
                    // Copy, since the set returned by SharedPreferences must not be modified
                    Set<String> stringSet = new HashSet<>(
                            stateTracker.telemetryTracker.prefs.getStringSet("pref_servers_success", new HashSet<>()));
                    if (servers != null) {
                        stringSet.addAll(servers);
                    }
                    // This read, merge and apply cycle happens once per entry, so each entry's
                    // write includes the servers written by the entries before it.
                    stateTracker.telemetryTracker.prefs.edit().putStringSet("pref_servers_success", stringSet).apply();
                }
                // Servers from the failInfo entries build up under a separate failed key, independent of
                // the success set.
                for (ConnectionInfo info : result.connectionStatus.failInfo) {
                    List<String> servers = info.getServers();
                    Set<String> stringSet = new HashSet<>(
                            stateTracker.telemetryTracker.prefs.getStringSet("pref_servers_failed", new HashSet<>()));
                    if (servers != null) {
                        stringSet.addAll(servers);
                    }
                    stateTracker.telemetryTracker.prefs.edit().putStringSet("pref_servers_failed", stringSet).apply();
                }
            }
            // The third argument is passed as null, and this publish happens whenever telemetry is
            // enabled, even if no servers were recorded.
            stateTracker.vpnController.publish(result.sessionConfig.getVirtualLocation(), result.sessionConfig.getReason(), null);
        }
    }

    @Override
    public void onError(@NonNull HydraException e) {
    }
}
