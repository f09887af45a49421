package app.server;

import com.fast.vpn.model.IpLocalModel;

import app.ads.AppLogger;

import java.util.List;

import m.F;
import m.d;
import m.f;

/**
 * Callback for submitIpList. Both paths end by hiding the loading indicator that submitIpList
 * turned on.
 */
public class IpListCallback implements f<List<IpLocalModel>> {
    public final HomePresenter repository;

    public IpListCallback(HomePresenter repository) {
        this.repository = repository;
    }
    @Override
    public void a(d<List<IpLocalModel>> call, F<List<IpLocalModel>> response) {
        if(repository.isAttached()) {
            // Any response.a.c other than 200 is dropped without a message to the fragment.
            if(response.a.c == 200)
            {
                repository.fragment.showIpInfo(response.b);
            }
        }
        repository.fragment.showLoading(false);
    }

    @Override
    public void a(d<List<IpLocalModel>> call, Throwable throwable) {
        AppLogger.logWithMessage(repository.tag,throwable.toString());
        repository.fragment.showLoading(false);
    }
}
