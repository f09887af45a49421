/*
 * Retrofit callback for a session request that retries transport failures. It logs a marker on
 * each reply, then switches on the response code while the presenter is attached. Each failure is
 * logged and re-sent on a cloned call with this callback while the retrier's count is below its
 * maximum. Once the maximum is reached, nothing further happens.
 */
package app.server;

import com.fast.vpn.data.server.ItemBaseResponse;
import com.fast.vpn.model.RetrierModel;
import com.fast.vpn.model.SessionModel;

import app.ads.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionRetryCallback implements Callback<ItemBaseResponse<SessionModel>> {
    public final HomePresenter presenter;
    public final RetrierModel retrier;

    public SessionRetryCallback(HomePresenter presenter, RetrierModel retrier) {
        this.presenter = presenter;
        this.retrier = retrier;
    }

    @Override
    public void onResponse(Call<ItemBaseResponse<SessionModel>> call, Response<ItemBaseResponse<SessionModel>> response) {
        AppLogger.logCaller("----------------------- onResponse --------------------------");
        if (presenter.isAttached()) {
            switch (response.code()) {
                case 200:
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<ItemBaseResponse<SessionModel>> call, Throwable t) {
        AppLogger.logWithMessage(presenter.tag, t.toString());
        AppLogger.logCaller("----------------------- onFailure --------------------------");
        // Retries do not depend on isAttached, so they continue even after the presenter detaches.
        if (retrier.getRetryCount() >= retrier.getMaxRetry()) {
        } else {
            // The same RetrierModel goes with every clone, so the count adds up across attempts.
            call.clone().enqueue(SessionRetryCallback.this);
            retrier.inCrease();
        }
    }
}
