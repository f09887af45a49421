/*
 * Implements AccountApi by delegating to a HydraSessionManager. User and country fetches are
 * forwarded as asynchronous calls with the caller's callback. Credential and authorization queries
 * read the manager's api field and return at once. getServerCredentials never returns null:
 * without cached credentials it builds an empty placeholder.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.api.response.User;

import app.vpn.api.AccountApi;
import app.remote.api.LoginRequest;
import app.remote.api.client.RequestParams;
import app.remote.callback.Callback;

import java.util.LinkedList;
import java.util.List;

/**
 * Forwards AccountApi calls to service. The session lookups read service.api.
 */
public class HydraApiAdapter implements AccountApi {

    /**
     * Public and not set by this class; it must be assigned before any AccountApi method is
     * called, or each call throws NullPointerException.
     */
    public HydraSessionManager service;

    @Override
    public void fetchUser(@NonNull LoginRequest request, @NonNull Callback<User> hydraCallback) {
        service.fetchUser(request, hydraCallback);
    }

    @Nullable
    @Override
    public Credentials getCredentials() {
        return service.api.getCachedCredentials();
    }

    @Override
    public boolean isAuthorized() {
        return service.api.hasSession();
    }

    @Override
    public void fetchCountries(RequestParams requestParams, @NonNull Callback<List<Country>> callback) {
        // The requested type is ignored; countries are always fetched for TCP.
        service.fetchCountries(RequestParams.HYDRA_TCP, callback);
    }

    @NonNull
    @Override
    public ServerCredentials getServerCredentials() {
        // The cached credentials are read once, and the same object supplies all four values
        // below.
        Credentials credentials = service.api.getCachedCredentials();
        if (credentials == null) {
            // Placeholder with an empty server list and empty protocol, username and password, so
            // callers always get an object to read.
            return new ServerCredentials(new LinkedList<>(), "", "", "");
        } else {
            return new ServerCredentials(
                    credentials.getServers(), credentials.getProtocol(), credentials.getUsername(), credentials.getPassword());
        }
    }
}
