/*
 * Callback for the server screen's country list request. A successful result is cast to a list of
 * SDK Country objects and iterated, and an error is ignored. The activity argument is not kept.
 */
package app.server;

import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.server.ServerActivity;

import java.util.List;

import app.remote.callback.Callback;

public class CountryListCallback implements Callback {
    public CountryListCallback(ServerActivity activity) {
    }

    @Override
    public void onError(HydraException e) {

    }

    @Override
    public void onSuccess(Object response) {
        // Unchecked cast: a result that is not a list throws ClassCastException here, and a null
        // result throws at the loop.
        List<Country> countries = (List<Country>) response;
        for (Country country : countries) {
        }
    }
}
