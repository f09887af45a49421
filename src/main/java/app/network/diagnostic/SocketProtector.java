package app.network.diagnostic;

import androidx.annotation.NonNull;

import java.net.Socket;

/**
 * Keeps a socket's traffic out of the VPN tunnel, as VpnService.protect does.
 */
public interface SocketProtector {
    /**
     * Returns whether the socket was protected, as VpnService.protect does.
     */
    boolean protect(@NonNull Socket socket);
}
