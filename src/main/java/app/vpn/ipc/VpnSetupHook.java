/*
 * Contract for the VPN interface setup steps: createBuilder wraps a builder for the given
 * credentials, configure takes that holder and may throw VPNException, and establish may throw
 * WrongStateException.
 */
package app.vpn.ipc;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.exceptions.WrongStateException;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

public interface VpnSetupHook {

    @NonNull
    VpnBuilderHolder createBuilder(@NonNull Credentials credentials);

    int configure(@NonNull VpnBuilderHolder builderHolder) throws VPNException;

    int establish() throws WrongStateException;
}
