/*
 * Handles the remote config fetch result on the splash screen. On success it activates a newer
 * fetched snapshot, reads the JSON string under "domain", parses it into ItemResponseDomain and
 * passes its data to SplashActivity.loadDomains with servers requested. A failed task, or any
 * exception while reading or parsing, opens UpdateActivity instead.
 */
package app.splash;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fast.vpn.SplashActivity;
import com.fast.vpn.activity.update.UpdateActivity;
import com.fast.vpn.data.server.ItemResponseDomain;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AppLogger;
import com.google.gson.Gson;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.internal.ConfigGetter;
import app.remoteconfig.internal.ConfigSnapshot;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {

    public final SplashActivity activity;

    public final RemoteConfig configSource;

    public RemoteConfigListener(SplashActivity activity, RemoteConfig configSource) {
        this.activity = activity;
        this.configSource = configSource;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            RemoteConfig remoteConfig = this.configSource;
            // Activate the fetched config if it is newer than the active one.
            ConfigSnapshot fetched = remoteConfig.fetchedConfigs.getConfig();
            // Activation needs a fetched snapshot that is newer than the active one. The put is
            // asynchronous and onActivated runs on the config executor, so the domain read below
            // does not wait for it.
            if (fetched != null && RemoteConfig.isNewer(fetched, remoteConfig.activatedConfigs.getConfig())) {
                remoteConfig.activatedConfigs.put(fetched).addOnSuccessListener(remoteConfig.executor,
                        result -> RemoteConfig.onActivated(remoteConfig, result));
            }
            try {
                ConfigGetter getter = this.configSource.getter;
                // Lookup order is the activated values, then the defaults, then an empty string
                // with a warning logged.
                String domainJson = ConfigGetter.getString(getter.activatedCache, "domain");
                if (domainJson == null) {
                    domainJson = ConfigGetter.getString(getter.defaultsCache, "domain");
                    if (domainJson == null) {
                        Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.", "String",
                                        "domain"));
                        domainJson = "";
                    }
                }
                AppLogger.logWithMessage("RemoteConfig", domainJson);
                // Gson returns null for empty input, so a missing value makes getData throw, and
                // the catch below opens UpdateActivity.
                ItemResponseDomain response = new Gson().fromJson(domainJson, ItemResponseDomain.class);
                activity.loadDomains(response.getData(), true);
            } catch (Exception ignored) {
                Intent i = new Intent(activity.activity, UpdateActivity.class);
                activity.startActivity(i);
            }
        } else {
            Intent i = new Intent(activity.activity, UpdateActivity.class);
            activity.startActivity(i);
        }
    }
}
