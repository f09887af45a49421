package app.sdk.vpn.util;

import androidx.annotation.NonNull;

/**
 * Receives a text result, such as a message from the VPN server.
 */
public interface StringCallback {
    /**
     * Called with each text result, which is never null.
     */
    void onResult(@NonNull String result);
}
