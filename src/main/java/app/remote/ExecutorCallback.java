package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class ExecutorCallback implements CompletionCallback {

    public final VpnController manager;
    public final CompletionCallback callback;

    public ExecutorCallback(VpnController manager, CompletionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(@NonNull HydraException exception) {
        VpnController.getExecutor(manager).submit(new ErrorPostTask(this, exception));
    }

    @Override
    public void complete() {
        VpnController.getExecutor(manager).submit(new CompletePostTask(this));
    }


}
