package app.vpn.api;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.Credentials;
import com.anchorfree.hydrasdk.api.response.User;

import app.remote.callback.Callback;
import app.remote.api.LoginRequest;
import app.remote.api.client.RequestParams;

import java.util.List;

/**
 * {@link AccountApi} need to fetch user/remote related info
 */
public interface AccountApi {

    /**
     * fetch vpn {@link Country}
     *
     * @param request  - {@link CountriesRequest}
     * @param callback - {@link Callback <List<Country>>}
     */
    void fetchCountries(RequestParams request,
                        @NonNull Callback<List<Country>> callback);

    /**
     * fetch remote user info
     *
     * @param request  - {@link UserRequest}
     * @param callback - {@link Callback<User>}
     */
    void fetchUser(@NonNull LoginRequest request, @NonNull Callback<User> callback);

    /**
     * get {@link ServerCredentials} from remote
     *
     * @return - remote {@link ServerCredentials}
     */
    ServerCredentials getServerCredentials();

    /**
     * Get {@link Credentials} - information about remote vpn
     *
     * @return - remote {@link Credentials}
     */
    Credentials getCredentials();

    /**
     * Get flag to check if user is authorized
     *
     * @return true when user is authorized
     */
    boolean isAuthorized();
}
