/*
 * Immutable holder for a VpnService.Builder, returned by VpnSetupHook.createBuilder and passed to
 * configure.
 */
package app.vpn.ipc;

import android.net.VpnService;

import androidx.annotation.NonNull;

public class VpnBuilderHolder {

    @NonNull
    public final VpnService.Builder builder;

    public VpnBuilderHolder(@NonNull VpnService.Builder builder) {
        this.builder = builder;
    }
}
