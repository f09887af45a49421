package app.vpn.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * {@link VpnClient} represents client for all vpn api. 
 */
public interface VpnClient {

    /**
     * get {@link AccountApi}.
     * @return {@link AccountApi}
     */
    @NonNull
    AccountApi getAccountApi();

    /**
     * get {@link ConnectionApi}.
     * @return {@link ConnectionApi}
     */
    @NonNull
    ConnectionApi getConnectionApi();

    /**
     * get authentication token
     * @return token
     */
    @NonNull
    String getToken();

    /**
     * restore {@link VpnClient} state from {@link Bundle}.
     * @param state - {@link VpnClient} state
     */
    void restoreState(@NonNull Bundle state);

}
