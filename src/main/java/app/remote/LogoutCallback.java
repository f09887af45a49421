/*
 * Finishes a logout request whether the API call succeeds or fails. Either way it logs the carrier
 * id, removes the stored login token and login type from the manager's storage, then notifies the
 * CompletionCallback. The two paths differ only in the log text and in whether the converted
 * exception goes to onError or complete() is called.
 */
package app.remote;

import com.anchorfree.hydrasdk.exceptions.ApiException;

import app.common.AppPrefs;
import app.remote.api.ApiCompletionCallback;
import app.remote.callback.CompletionCallback;
import app.remote.prefs.PreferenceStore;
import app.util.StringBuilderHelper;

public class LogoutCallback implements ApiCompletionCallback {
    public final CompletionCallback completion;
    public final HydraSessionManager service;

    public LogoutCallback(HydraSessionManager service, CompletionCallback completion) {
        this.service = service;
        this.completion = completion;
    }

    @Override
    public void onError(ApiException e) {
        HydraSessionManager.logger.debug(StringBuilderHelper.create("Complete logout error for carrier ")
                .append(HydraSessionManager.getClientInfo(this.service).getCarrierId())
                .toString()
        );

        PreferenceStore.PreferenceEditor editor = HydraSessionManager.getStorage(service).edit();
        // The keys are queued as removals on the editor and take effect when apply() runs, so
        // local login state is dropped even when the server call failed.
        editor.removals.add("hydra_login_token");
        editor.removals.add("hydra_login_type");
        editor.apply();

        this.completion.onError(AppPrefs.toHydraException(e));
    }


    @Override
    public void complete() {
        HydraSessionManager.logger.debug(StringBuilderHelper.create("Complete logout for carrier ")
                .append(HydraSessionManager.getClientInfo(this.service).getCarrierId())
                .toString()
        );

        PreferenceStore.PreferenceEditor editor = HydraSessionManager.getStorage(service).edit();
        editor.removals.add("hydra_login_token");
        editor.removals.add("hydra_login_type");
        editor.apply();

        this.completion.complete();
    }
}
