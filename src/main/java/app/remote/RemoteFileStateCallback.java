/*
 * Receives the SDK's answer to a VPN state request and hands it to BplUpdater.vpnStateChanged;
 * errors are ignored.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import app.remote.callback.Callback;

public class RemoteFileStateCallback implements Callback {

    public final BplUpdater updater;

    public RemoteFileStateCallback(BplUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        // The result is cast to VPNState, so any other type throws ClassCastException.
        updater.vpnStateChanged((VPNState) object);
    }

    @Override
    public void onError(@NonNull HydraException exception) {

    }
}
