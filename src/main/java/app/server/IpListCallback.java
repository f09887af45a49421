/*
 * Retrofit callback for submitIpList. On a 200 response while the fragment is attached, it passes
 * the returned IP list to showIpInfo. In every case, failures included, it hides the loading
 * indicator, and failures are also logged.
 */
package app.server;

import com.fast.vpn.model.IpLocalModel;

import app.ads.AppLogger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpListCallback implements Callback<List<IpLocalModel>> {
    public final HomePresenter repository;

    public IpListCallback(HomePresenter repository) {
        this.repository = repository;
    }
    @Override
    public void onResponse(Call<List<IpLocalModel>> call, Response<List<IpLocalModel>> response) {
        if(repository.isAttached()) {
            // Any response.code() other than 200 is dropped without a message to the fragment.
            if(response.code() == 200)
            {
                repository.fragment.showIpInfo(response.body());
            }
        }
        // Runs even when detached or on a non-200 code, undoing the showLoading(true) made in
        // submitIpList.
        repository.fragment.showLoading(false);
    }

    @Override
    public void onFailure(Call<List<IpLocalModel>> call, Throwable throwable) {
        AppLogger.logWithMessage(repository.tag,throwable.toString());
        repository.fragment.showLoading(false);
    }
}
