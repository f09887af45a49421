/*
 * Handles the server list answer for the presenter's fragment and shows only the servers whose
 * premium flag matches installReferrer. On HTTP 200 it shows the fresh list, and on a forced
 * refresh it also stores the unfiltered body in AppPrefs under "LIST_SERVER". On any other code it
 * shows that stored copy, or an error when there is none. A network failure resends a clone of the
 * call until the request's retry count reaches its maximum, then falls back to the stored copy the
 * same way. After logging, each step first checks that the presenter is attached.
 */
package app.server;

import com.fast.vpn.data.server.ItemBaseRequest;
import com.fast.vpn.data.server.ItemResponseServer;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.ServerModel;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppLogger;
import app.common.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumFilteredServerListCallback implements Callback<ItemResponseServer> {
    public final HomePresenter presenter;
    public final boolean forceRefresh;
    public final boolean installReferrer;
    public final ItemBaseRequest body;

    public PremiumFilteredServerListCallback(HomePresenter presenter, boolean forceRefresh, boolean installReferrer, ItemBaseRequest body) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.installReferrer = installReferrer;
        this.body = body;
    }

    @Override
    public void onResponse(Call<ItemResponseServer> call, Response<ItemResponseServer> response) {
        // When the presenter is detached, the answer is dropped whole, and the cache is not
        // updated either.
        if (presenter.isAttached()) {
            presenter.fragment.showLoading(false);
            // Only exactly 200 counts as success; any other code, including another 2xx such as
            // 204, goes to the cache branch.
            if(response.code() == 200){
                // An ordinary load leaves the older cached list in place; only a forced refresh
                // replaces it.
                if(forceRefresh){
                    AppPrefs.putString("LIST_SERVER", presenter.gson.toJson(response.body()));
                }
                List<ServerModel> servers = new ArrayList<>();
                for (ServerModel serverModel : response.body().getData()){
                    // Keeps servers whose premium flag equals installReferrer: true keeps premium
                    // servers only, false keeps free ones only. The cached lists below are
                    // filtered the same way.
                    if (serverModel.isPremium() == installReferrer){
                        servers.add(serverModel);
                    }
                }
                presenter.fragment.showCachedServers(forceRefresh, servers);
            }else {
                // An empty string means no forced refresh has stored a list yet.
                String json = AppPrefs.getString("LIST_SERVER", "");
                if (json.isEmpty()) {
                    presenter.fragment.showServerError(new ErrorModel());
                } else {
                    List<ServerModel> servers = new ArrayList<>();
                    for (ServerModel serverModel : presenter.gson.fromJson(json, ItemResponseServer.class).getData()) {
                        if (serverModel.isPremium() == installReferrer) {
                            servers.add(serverModel);
                        }
                    }
                    presenter.fragment.showCachedServers(forceRefresh, servers);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ItemResponseServer> call, Throwable t) {
        // This runs before the attach check, so failures are logged even for a detached presenter.
        AppLogger.logWithMessage(presenter.tag, t.toString());
        if (presenter.isAttached()) {
            // The call is sent again while getRetryCount() is below getMaxRetry(). For example,
            // with a maximum of 3, a count of 3 or more stops retrying and falls back to the
            // cache.
            if (body.getRetryCount() >= body.getMaxRetry()) {
                String json = AppPrefs.getString("LIST_SERVER", "");
                if (json.isEmpty()) {
                    presenter.fragment.showServerError(new ErrorModel(t));
                } else {
                    List<ServerModel> servers = new ArrayList<>();
                    for (ServerModel serverModel : presenter.gson.fromJson(json, ItemResponseServer.class).getData()) {
                        if (serverModel.isPremium() == installReferrer) {
                            servers.add(serverModel);
                        }
                    }
                    presenter.fragment.showCachedServers(forceRefresh, servers);
                }
                // Loading is hidden only after the final fallback, so it stays visible while
                // retries are still in flight.
                presenter.fragment.showLoading(false);
            } else {
                // A Retrofit Call runs only once, so a clone is queued. The retry reuses this
                // callback, which keeps forceRefresh, installReferrer and the same body with its
                // retry count.
                call.clone().enqueue(PremiumFilteredServerListCallback.this);
                body.inCrease();
            }
        }
    }
}
