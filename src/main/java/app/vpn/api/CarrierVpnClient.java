package app.vpn.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.remote.HydraSessionManager;

/**
 * The SDK for one carrier: its account side (HydraSessionManager), its connection side and the
 * access token of the carrier's login.
 */
public class CarrierVpnClient implements VpnClient {

    @NonNull
    public final HydraSessionManager account;
    @NonNull
    public final ConnectionApi connection;

    public CarrierVpnClient(@NonNull HydraSessionManager account, @NonNull ConnectionApi connection) {
        this.account = account;
        this.connection = connection;
    }

    @NonNull
    @Override
    public AccountApi getAccountApi() {
        // The session manager serves as the account API.
        return account;
    }

    @NonNull
    @Override
    public ConnectionApi getConnectionApi() {
        return connection;
    }

    @NonNull
    @Override
    public String getToken() {
        // Read on every call, not kept in this client.
        return account.tokenRepository.getAccessToken();
    }

    /** The client keeps nothing beyond the SDK's own stores, so there is nothing to restore. */
    @Override
    public void restoreState(@NonNull Bundle state) {
    }
}
