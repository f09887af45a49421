package app.vpn.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;

import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;

/**
 * All connection related info
 */
public interface ConnectionApi {

    /**
     * start vpn connection
     *
     * @param config   - {@link SessionConfig}
     * @param params   - {@link VpnParams}
     * @param callback - {@link Callback<ServerCredentials>}
     */
    void connect(@NonNull SessionConfig config,
                 @NonNull VpnParams params,
                 @NonNull final Callback<ServerCredentials> callback);

    /**
     * fetch current session info
     *
     * @param config   - {@link SessionConfig}
     * @param callback - {@link Callback<Bundle>}
     */
    void fetchSessionInfo(@NonNull SessionConfig config,
                          @NonNull Callback<Bundle> callback);

    /**
     * Attach vpn finish listener
     *
     * @param config   - {@link SessionConfig}
     * @param callback - {@link CompletionCallback}
     */
    void attachListener(@NonNull SessionConfig config, @NonNull CompletionCallback callback);

    /**
     * Attach vpn finish listener by session url
     *
     * @param sessionUrl - session url
     * @param callback   - {@link CompletionCallback}
     */
    void attachListenerByUrl(@NonNull String sessionUrl, @NonNull CompletionCallback callback);
}
