package app.server;

import com.fast.vpn.data.server.ItemBaseResponse;
import com.fast.vpn.model.PingModel;

import app.ads.AppLogger;

import m.F;
import m.d;
import m.f;

/**
 * Callback for a ping request. A reply and a failure are both only logged, and nothing reaches the
 * fragment.
 */
public class PingCallback implements f<ItemBaseResponse<PingModel>> {
    public final HomePresenter repository;

    public PingCallback(HomePresenter repository) {
        this.repository = repository;
    }
    @Override
    public void a(d<ItemBaseResponse<PingModel>> call, F<ItemBaseResponse<PingModel>> response) {
        AppLogger.logCaller("----------------------- onResponse --------------------------");
        if(repository.isAttached()) {
            int code = response.a.c;
        }
    }

    @Override
    public void a(d<ItemBaseResponse<PingModel>> call, Throwable throwable) {
        AppLogger.logWithMessage(repository.tag,throwable.toString());
        AppLogger.logCaller("----------------------- onFailure --------------------------");
    }
}
