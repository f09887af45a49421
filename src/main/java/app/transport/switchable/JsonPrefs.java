package app.transport.switchable;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.vpnservice.VpnParams;
import com.google.gson.Gson;

import java.util.Map;
import java.util.UUID;

/**
 * The extras bundle of a VPN session, as the SDK hands it to the VPN service: the session key and
 * config, client, transport and its factories, the tunnel parameters and, once known, the
 * backend's credentials answer under "vpn_start_response". Structured values are kept as JSON.
 */
public class JsonPrefs {

    public static final Gson GSON = new Gson();

    @NonNull
    public final Bundle bundle;

    public JsonPrefs(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public static JsonPrefs fromBundle(@NonNull Bundle bundle) {
        return new JsonPrefs(bundle);
    }

    /** A new session's extras, with a new session key. */
    @NonNull
    public static Bundle build(@NonNull VpnParams params, @NonNull SessionConfig config,
                               @Nullable Credentials credentials, @NonNull ClientInfo clientInfo,
                               @Nullable String clientId, @NonNull String patcher,
                               @NonNull Map<String, String> transportFactories) {
        Bundle bundle = new Bundle();
        // Each build makes a new random key, so two sessions built from equal arguments still
        // differ.
        bundle.putString("session_key", UUID.randomUUID().toString());
        bundle.putParcelable("params", params);
        bundle.putString("session_config", GSON.toJson(config));
        bundle.putString("client_info", GSON.toJson(clientInfo));
        bundle.putString("client_id", clientId);
        bundle.putString("patcher", patcher);
        // Stored under the key getTransport reads back.
        bundle.putString("transport:extra:mode", config.getTransport());
        bundle.putString("key:transport:factories", GSON.toJson(transportFactories));
        // Without credentials the key is left out, rather than holding the JSON text null.
        if (credentials != null) {
            bundle.putString("vpn_start_response", GSON.toJson(credentials));
        }
        return bundle;
    }

    @NonNull
    public static String getSessionKey(@NonNull Bundle bundle) {
        // Gives the empty string, never null, when the bundle has no key.
        return bundle.getString("session_key", "");
    }

    @NonNull
    public static SessionConfig getSessionConfig(@NonNull Bundle bundle) {
        // Gson returns null for a missing (null) string, so the empty config is used instead.
        SessionConfig config = GSON.fromJson(bundle.getString("session_config"), SessionConfig.class);
        return config != null ? config : SessionConfig.empty();
    }

    @NonNull
    public static Gson getJson() {
        return GSON;
    }

    /** The transport chosen for the session; empty when the session leaves it to the service. */
    @NonNull
    public String getTransport() {
        return bundle.getString("transport:extra:mode", "");
    }

    @NonNull
    public ClientInfo getClientInfo() {
        return GSON.fromJson(bundle.getString("client_info"), ClientInfo.class);
    }

    @NonNull
    public VpnParams getParams() {
        // A bundle received from another process may unparcel with a loader that lacks VpnParams,
        // so one that has it is set first.
        bundle.setClassLoader(VpnParams.class.getClassLoader());
        VpnParams params = bundle.getParcelable("params");
        // A missing entry gives default parameters instead of null.
        return params != null ? params : VpnParams.newBuilder().build();
    }
}
