/*
 * Retrofit callback for the local IP lookup. On a 200 reply while the presenter is attached, it
 * caches the model as JSON and shows it. It resets BaseService when no lookup had been cached
 * before, and subscribes to a Firebase messaging topic built from the country code. Failures are
 * only logged and never retried.
 */
package app.server;

import com.fast.vpn.data.BaseService;
import com.fast.vpn.model.IpLocalModel;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import app.ads.AppLogger;
import app.ads.VoucherHolder;
import app.common.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpLocalCallback implements Callback<IpLocalModel> {
    public final HomePresenter presenter;


    public IpLocalCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<IpLocalModel> call, Response<IpLocalModel> response) {
        // A reply that arrives after detach is dropped entirely, so nothing is cached either.
        if (presenter.isAttached()) {
            if(response.code() == 200){
                // Read before the write below, so an empty value means no earlier lookup had been
                // cached.
                String localIp = AppPrefs.getString("PREF_IP_LOCAL", "");
                AppPrefs.putString("PREF_IP_LOCAL", new Gson().toJson(response.body()));
                presenter.fragment.showIpLocal(response.body());

                if(localIp.isEmpty()){
                    // Runs only when nothing was cached before. Later replies find PREF_IP_LOCAL
                    // non-empty and skip the reset.
                    BaseService.resetInstance();
                }
                try {
                    // A null body or country code throws here. So does any exception from the
                    // subscription itself. The catch then subscribes to the stored carrier country
                    // code as is, not through topicFor, with "us" as the default.
                    FirebaseMessaging.getInstance().subscribeToTopic(VoucherHolder.topicFor(response.body().getCountryCode().toLowerCase()));
                } catch (Exception ex){
                    FirebaseMessaging.getInstance().subscribeToTopic(AppPrefs.getString("PREF_CARRIER_COUNTRY_CODE", "us"));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<IpLocalModel> call, Throwable t) {
        AppLogger.logWithMessage(presenter.tag, t.toString());
    }
}
