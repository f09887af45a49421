/*
 * Passes the VPN client's restart result back to RestartVpnListener's callback: errors go through
 * unchanged, and success reports an empty Bundle.
 */
package app.remote;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.remote.callback.CompletionCallback;

public class RestartVpnCallback implements CompletionCallback {

    public final RestartVpnListener owner;

    public RestartVpnCallback(RestartVpnListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(@NonNull HydraException e) {
        owner.callback.onError(e);
    }

    @Override
    public void complete() {
        owner.callback.onSuccess(Bundle.EMPTY);
    }
}
