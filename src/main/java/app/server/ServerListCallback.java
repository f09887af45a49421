/*
 * Retrofit callback for the server list that keeps a JSON copy under LIST_SERVER as an offline
 * fallback. While the presenter is attached, a 200 reply shows the fresh list, and on a forced
 * refresh also caches it. Other status codes and exhausted retries fall back to the cached list,
 * or show a server error if nothing is cached. A failure below the retry limit re-queues a clone
 * of the call with this callback and raises the count kept in the request body.
 */
package app.server;

import com.fast.vpn.data.server.ItemBaseRequest;
import com.fast.vpn.data.server.ItemResponseServer;
import com.fast.vpn.model.ErrorModel;

import app.ads.AppLogger;
import app.common.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same flow as PremiumFilteredServerListCallback, except that every server is passed on with no premium filter.
 */
public class ServerListCallback implements Callback<ItemResponseServer> {
    public final HomePresenter presenter;
    public final boolean forceRefresh;
    public final ItemBaseRequest body;

    public ServerListCallback(HomePresenter presenter, boolean forceRefresh, ItemBaseRequest body) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.body = body;
    }

    @Override
    public void onResponse(Call<ItemResponseServer> call, Response<ItemResponseServer> response) {
        if (presenter.isAttached()) {
            // Hidden first, before any branch, so every HTTP reply clears the loading state, error
            // statuses included.
            presenter.fragment.showLoading(false);
            if(response.code() == 200){
                if(forceRefresh){
                    // Written only on a forced refresh. This shares the LIST_SERVER key with
                    // PremiumFilteredServerListCallback, so either one replaces the other's cache.
                    AppPrefs.putString("LIST_SERVER", presenter.gson.toJson(response.body()));
                }
                // The flag is passed on unchanged, so the view can tell a forced refresh from a
                // normal load.
                presenter.fragment.showCachedServers(forceRefresh, response.body().getData());
            }else {
                // A non-200 status is not retried; it goes straight to the cache.
                String json = AppPrefs.getString("LIST_SERVER", "");
                if (json.isEmpty()) {
                    presenter.fragment.showServerError(new ErrorModel());
                } else {
                    // The cache holds a whole ItemResponseServer, so the JSON is parsed back into
                    // that type and its data list is taken, as in the 200 branch.
                    presenter.fragment.showCachedServers(forceRefresh, presenter.gson.fromJson(json, ItemResponseServer.class).getData());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ItemResponseServer> call, Throwable t) {
        AppLogger.logWithMessage(presenter.tag, t.toString());
        // A failure while detached is only logged: no retry and no view update.
        if (presenter.isAttached()) {
            // Example: with a count of 2 and a maximum of 2, this failure is final. With a count
            // of 1, a clone is queued and the count becomes 2.
            if (body.getRetryCount() >= body.getMaxRetry()) {
                String json = AppPrefs.getString("LIST_SERVER", "");
                if (json.isEmpty()) {
                    presenter.fragment.showServerError(new ErrorModel(t));
                } else {
                    presenter.fragment.showCachedServers(forceRefresh, presenter.gson.fromJson(json, ItemResponseServer.class).getData());
                }
                // Loading is hidden only on the final failure; a retry leaves the indicator
                // showing.
                presenter.fragment.showLoading(false);
            } else {
                call.clone().enqueue(ServerListCallback.this);
                body.inCrease();
            }
        }
    }
}
