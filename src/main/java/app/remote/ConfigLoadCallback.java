/*
 * Handles the outcome of one remote config request made by RemoteConfigProvider. A success is
 * serialized to JSON and stored under a provider-scoped key along with the time it was stored, and
 * then completes the task. An error posts a RetryConfigRunnable to the provider's handler, which
 * calls loadConfig again with the same task and the next attempt number. Once attempt reaches 3,
 * the config saved by an earlier success is used instead.
 */
package app.remote;

import android.util.Log;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.RemoteConfigProvider;
import com.anchorfree.hydrasdk.api.ApiRequest;
import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.remote.api.ApiRequestCallback;
import app.remote.api.data.RemoteConfig;
import app.remote.prefs.PreferenceStore;
import app.task.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public class ConfigLoadCallback implements ApiRequestCallback {
    public final RemoteConfigProvider provider;
    public final TaskCompletionSource task;
    public final int attempt;

    public ConfigLoadCallback(RemoteConfigProvider provider, TaskCompletionSource task, int attempt) {
        this.provider = provider;
        this.task = task;
        this.attempt = attempt;
    }

    @Override
    public void onError(@NonNull ApiException e) {
        RemoteConfigProvider.LOGGER.log("loadConfig got config error %s", Log.getStackTraceString(e));
        // Retry with a growing delay; after three attempts fall back to the stored config.
        if (attempt < 3) {
            // The delay is 2 + attempt * 2 seconds, so attempt 1 waits 4 s and attempt 2 waits 6
            // s. The task stays pending until a later attempt settles it.
            RemoteConfigProvider.getHandler(provider).postDelayed(new RetryConfigRunnable(this), TimeUnit.SECONDS.toMillis(2L + attempt * 2));
        } else {
            String json = RemoteConfigProvider.getPrefs(provider).getString(RemoteConfigProvider.getPrefKey(provider, "pref:config:remote"), "");
            // Reads back the JSON that onSuccess wrote under the same key.
            RemoteConfig config = RemoteConfigProvider.getJson(provider).fromJson(json, RemoteConfig.class);
            // If parsing yields null, the task fails with this request's ApiException rather than
            // the parse result.
            if (config != null) {
                // setResult throws IllegalStateException if the task was already completed, so
                // each task must be settled by exactly one callback.
                task.setResult(config);
            } else {
                task.setException(e);
            }
        }
    }

    @Override
    public void onSuccess(@NonNull ApiRequest request, @NonNull Object result) {
        RemoteConfig config = (RemoteConfig) result;
        String configKey = RemoteConfigProvider.getPrefKey(provider, "pref:config:remote");
        RemoteConfigProvider.getLogger().log("loadConfig got config and store %s %s", configKey, config);
        PreferenceStore.PreferenceEditor editor = RemoteConfigProvider.getPrefs(provider).edit();
        String json = RemoteConfigProvider.getJson(provider).toJson(config);
        // Writes into the editor's pending values map directly. The value is only committed by
        // apply() below.
        editor.values.put(configKey, json);
        // The store time is kept under its own key next to the config so the age of the cached
        // copy can be judged later.
        editor.putLong(RemoteConfigProvider.getPrefKey(provider, "pref:config:remote:time:"), System.currentTimeMillis());
        editor.apply();
        // The task completes only after the editor has been applied.
        task.setResult(config);
    }
}
