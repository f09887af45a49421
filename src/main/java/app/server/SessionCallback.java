/*
 * Retrofit callback for a session request. It logs a marker line on each reply. On failure it logs
 * the error with the presenter's tag, then a marker line. While the presenter is attached it
 * switches on the response code. Failures are not retried.
 */
package app.server;

import com.fast.vpn.data.server.ItemBaseResponse;
import com.fast.vpn.model.SessionModel;

import app.ads.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionCallback implements Callback<ItemBaseResponse<SessionModel>> {
    public final HomePresenter presenter;


    public SessionCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ItemBaseResponse<SessionModel>> call, Response<ItemBaseResponse<SessionModel>> response) {
        // Logged before the attachment check, so every reply leaves a marker line even after
        // detach.
        AppLogger.logCaller("----------------------- onResponse --------------------------");
        if (presenter.isAttached()) {
            switch (response.code()) {
                case 200:
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<ItemBaseResponse<SessionModel>> call, Throwable t) {
        AppLogger.logWithMessage(presenter.tag, t.toString());
        AppLogger.logCaller("----------------------- onFailure --------------------------");
    }
}
