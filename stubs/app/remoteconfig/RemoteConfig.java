/*
 * Stand-in for Firebase Remote Config (not served here), in the inlined form the splash reads:
 * fetch() downloads the values as one JSON object from PREF_REMOTE_CONFIG_URL + "remoteconfig"
 * (the local stand-in server here) into fetchedConfigs; activation moves them to activatedConfigs.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

import app.common.AppPrefs;
import app.remoteconfig.internal.ConfigCache;
import app.remoteconfig.internal.ConfigGetter;
import app.remoteconfig.internal.ConfigSnapshot;

public class RemoteConfig {

    private static RemoteConfig instance;

    public final ConfigCache fetchedConfigs = new ConfigCache();
    public final ConfigCache activatedConfigs = new ConfigCache();
    public final ConfigCache defaultConfigs = new ConfigCache();
    public final ConfigGetter getter = new ConfigGetter(activatedConfigs, defaultConfigs);
    /** Activation runs on the thread that completes it. */
    public final Executor executor = Runnable::run;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** Completes with true once new values are in fetchedConfigs; fails on any HTTP error. */
    public Task<Boolean> fetch() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                URL url = new URL(AppPrefs.getString("PREF_REMOTE_CONFIG_URL", "") + "remoteconfig");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new Exception("remote config answered " + connection.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                JSONObject values = new JSONObject(body.toString("UTF-8"));
                fetchedConfigs.put(new ConfigSnapshot(values, System.currentTimeMillis()));
                source.setResult(true);
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    public static boolean isNewer(ConfigSnapshot fetched, ConfigSnapshot active) {
        return active == null || fetched.fetchTime > active.fetchTime;
    }

    /** Once activated, the fetched values are no longer pending. */
    public static void onActivated(RemoteConfig remoteConfig, ConfigSnapshot activated) {
        remoteConfig.fetchedConfigs.put(null);
    }
}
