/*
 * Retrofit callback for the domain list request. A successful reply is cached as JSON in
 * preferences. A failure is retried on a cloned call until the retry count kept in the request
 * body reaches its maximum.
 */
package app.server;

import com.fast.vpn.data.server.ItemBaseRequest;
import com.fast.vpn.data.server.ItemResponseDomain;

import app.ads.AppLogger;
import app.common.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DomainCallback implements Callback<ItemResponseDomain> {
    public final HomePresenter presenter;
    public final ItemBaseRequest body;


    public DomainCallback(HomePresenter presenter, ItemBaseRequest body) {
        this.presenter = presenter;
        this.body = body;
    }

    @Override
    public void onResponse(Call<ItemResponseDomain> call, Response<ItemResponseDomain> response) {
        // Only status 200 is cached. Any other code leaves PREF_LIST_DOMAIN as it was and is
        // neither retried nor logged.
        if (response.code() == 200) {
            AppPrefs.putString("PREF_LIST_DOMAIN", presenter.gson.toJson(response.body()));
        }
    }

    @Override
    public void onFailure(Call<ItemResponseDomain> call, Throwable t) {
        // Example: with a count starting at 0 and a maxRetry of 3, failures one to three each
        // queue a clone and raise the count, and the fourth failure is logged and stops.
        if (body.getRetryCount() >= body.getMaxRetry()) {
            AppLogger.logWithMessage(presenter.tag, t.toString());
        } else {
            // A Retrofit Call runs only once, so a clone is queued with this same callback and
            // body, and the body carries the count across attempts.
            call.clone().enqueue(DomainCallback.this);
            body.inCrease();
        }
    }
}
