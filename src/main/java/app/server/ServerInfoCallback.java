/*
 * Retrofit callback for one server's details. While the presenter is attached, a reply hides
 * loading and then shows either the server from a 200 body or an empty error. A failure is logged
 * and retried on a cloned call until the retrier's count reaches its maximum. After that the error
 * is shown and loading is hidden. The final failure, and any failure while detached, also calls
 * BaseService.restartIfPingEnabled.
 */
package app.server;

import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemBaseResponse;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.RetrierModel;
import com.fast.vpn.model.ServerModel;

import app.ads.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerInfoCallback implements Callback<ItemBaseResponse<ServerModel>> {
    public final HomePresenter presenter;
    public final RetrierModel retrier;

    public ServerInfoCallback(HomePresenter presenter, RetrierModel retrier) {
        this.presenter = presenter;
        this.retrier = retrier;
    }

    @Override
    public void onResponse(Call<ItemBaseResponse<ServerModel>> call, Response<ItemBaseResponse<ServerModel>> response) {
        if (presenter.isAttached()) {
            // Hidden before the status is checked, so every HTTP reply clears the loading state.
            presenter.fragment.showLoading(false);
            if(response.code() == 200){
                presenter.fragment.showServer(response.body().getData());
            }else {
                // Any status other than 200 becomes a blank ErrorModel that carries no detail from
                // the response. It is not retried.
                presenter.fragment.showError(new ErrorModel());
            }
        }
    }

    @Override
    public void onFailure(Call<ItemBaseResponse<ServerModel>> call, Throwable t) {
        AppLogger.logWithMessage(presenter.tag, t.toString());
        if (presenter.isAttached()) {
            if (retrier.getRetryCount() >= retrier.getMaxRetry()) {
                presenter.fragment.showError(new ErrorModel(t));
                presenter.fragment.showLoading(false);
            } else {
                // The clone reuses this callback, so the same retrier keeps counting across
                // attempts.
                call.clone().enqueue(ServerInfoCallback.this);
                retrier.inCrease();
                // This early return skips the restart below, so only a final failure, or a failure
                // while detached, reaches it.
                return;
            }
        }
        BaseService.restartIfPingEnabled();
    }
}
