/*
 * Retrofit callback for the app-settings request made by HomePresenter.requestAppSetting. A 200
 * response is cached as JSON, ItemAppSetting's values are reset, the last domain is reported as
 * working and the settings go to the fragment. Any other status code records the domain with that
 * code, reports the domain as failed and shows a server error. Network failures are retried by
 * cloning the call, with the count kept in the shared RetrierModel, before the same error path
 * runs.
 */
package app.server;

import com.fast.vpn.FastVpnApplication;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.data.server.ItemBaseResponse;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.ItemDomain;
import com.fast.vpn.model.RetrierModel;

import app.ads.AppLogger;
import app.common.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppSettingCallback implements Callback<ItemBaseResponse<ItemAppSetting>> {
    public final HomePresenter repository;
    public final RetrierModel retrier;

    public AppSettingCallback(HomePresenter repository, RetrierModel retrier) {
        this.repository = repository;
        this.retrier = retrier;
    }
    @Override
    public void onResponse(Call<ItemBaseResponse<ItemAppSetting>> call, Response<ItemBaseResponse<ItemAppSetting>> response) {

        // When the fragment is detached, nothing is cached or reported; only the server error and
        // the loading call run.
        if(repository.isAttached()) {
            if (response.code() == 200) {

                // Stored under PREF_APP_SETTING before ItemAppSetting.resetValues runs.
                AppPrefs.putString("PREF_APP_SETTING", repository.gson.toJson(response.body().getData()));
                ItemAppSetting.resetValues();
                AppPrefs.reportDomain(FastVpnApplication.instance, AppPrefs.getString("PREF_DOMAIN_LAST", ""), true,"");
                repository.fragment.showAppSetting(response.body().getData());
            }
            else{
                // A non-200 code such as 500 is added to the application's domain list with the
                // code as its log text, then reported as a failed domain.
                ItemDomain domain = new ItemDomain();
                domain.setDomain(AppPrefs.getString("PREF_DOMAIN_LAST","https://api.service-host.example"));
                domain.setLog("" + response.code());
                FastVpnApplication.instance.domains.add(domain);
                repository.fragment.showServerError(new ErrorModel());
                AppPrefs.reportDomain(FastVpnApplication.instance, AppPrefs.getString("PREF_DOMAIN_LAST", ""), false,"code = " + response.code() + "");
            }
        }
        else {
            repository.fragment.showServerError(new ErrorModel());
        }


        // Runs on every response path, whether or not the fragment is attached.
        repository.fragment.showLoading(false);
    }

    @Override
    public void onFailure(Call<ItemBaseResponse<ItemAppSetting>> call, Throwable throwable) {
        AppLogger.logWithMessage(repository.tag,throwable.toString());
        // When detached, a failure is only logged.
        if(repository.isAttached()) {
            // requestAppSetting passes RetrierModel(0). Retries go on while getRetryCount() is
            // below getMaxRetry(). Each retry clones the call, because a Retrofit Call can run
            // only once, and this same callback handles the new attempt.
            if (retrier.getRetryCount() < retrier.getMaxRetry()) {
                call.clone().enqueue(this);
                retrier.inCrease();
                return;
            }
            // Retries used up: same domain logging and error display as a non-200 response, with
            // the throwable text in place of the status code.
            ItemDomain domain = new ItemDomain();
            domain.setDomain(AppPrefs.getString("PREF_DOMAIN_LAST", "https://api.service-host.example"));
            domain.setLog(throwable.toString());
            FastVpnApplication.instance.domains.add(domain);
            AppLogger.logWithMessage(repository.tag, throwable.toString());

            repository.fragment.showLoading(false);
            repository.fragment.showServerError(new ErrorModel(throwable));
            AppPrefs.reportDomain(FastVpnApplication.instance, AppPrefs.getString("PREF_DOMAIN_LAST", ""), false,throwable.toString() + "");
        }
    }
}
