/*
 * Retrofit callback for a PingModel response. Both outcomes write a divider line to AppLogger. It
 * keeps a HomePresenter only to check attachment and read its tag, and neither path calls the
 * fragment.
 */
package app.server;

import com.fast.vpn.data.server.ItemBaseResponse;
import com.fast.vpn.model.PingModel;

import app.ads.AppLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PingCallback implements Callback<ItemBaseResponse<PingModel>> {
    public final HomePresenter repository;

    public PingCallback(HomePresenter repository) {
        this.repository = repository;
    }
    @Override
    public void onResponse(Call<ItemBaseResponse<PingModel>> call, Response<ItemBaseResponse<PingModel>> response) {
        AppLogger.logCaller("----------------------- onResponse --------------------------");
        if(repository.isAttached()) {
            int code = response.code();
        }
    }

    @Override
    public void onFailure(Call<ItemBaseResponse<PingModel>> call, Throwable throwable) {
        // A failure logs the throwable under the presenter's tag before the divider line.
        AppLogger.logWithMessage(repository.tag,throwable.toString());
        AppLogger.logCaller("----------------------- onFailure --------------------------");
    }
}
