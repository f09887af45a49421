/*
 * Completion callback for updating the session config that only logs. Errors go to BplUpdater's
 * logger and completion goes to the Android log. The constructor argument is not stored.
 */
package app.remote;

import android.util.Log;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class UpdateConfigListener implements CompletionCallback {
    public UpdateConfigListener(BplUpdater service) {
    }

    @Override
    public void onError(HydraException e) {
        BplUpdater.LOG.log("updateConfig error ");
        BplUpdater.LOG.log(e);
    }

    @Override
    public void complete() {
        Log.d("RemoteFileListener", "updateConfig complete");
    }
}
