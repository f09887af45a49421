/*
 * Forwards dispatch calls to CallbackDispatcher. On a server error it asks SplashActivity for its
 * domain list and reloads with servers off. When app settings arrive it resets the network
 * clients, sets appSettingLoaded and posts LoadAdRunnable after one second.
 */
package app.splash;

import android.os.Handler;

import com.fast.vpn.SplashActivity;
import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import app.network.ApiClient;
import app.common.AppPrefs;
import app.server.CallbackDispatcher;
import app.server.HomeCallback;

import java.util.List;

/**
 * Same flow as SplashDomainListCallback, but holds no domain list of its own. The ad step goes through
 * LoadAdRunnable.
 */
public class SplashStartCallback implements HomeCallback {

    public final SplashActivity activity;

    public SplashStartCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading(boolean isLoading) {
        CallbackDispatcher.dispatchLoading(this, isLoading);
    }

    @Override
    public void showError(ErrorModel errorModel) {
        CallbackDispatcher.dispatchError(this, errorModel);
    }

    @Override
    public void showServers(boolean isLoadSequence, List<ServerModel> servers) {
        CallbackDispatcher.dispatchServerList(this, isLoadSequence, servers);
    }

    @Override
    public void showCachedServers(boolean isLoadSynchronized, List<ServerModel> vpns) {
        CallbackDispatcher.dispatchCachedServers(this, isLoadSynchronized, vpns);
    }

    @Override
    public void showServer(ServerModel server) {
        CallbackDispatcher.dispatchServer(this, server);
    }

    @Override
    public void showServerError(ErrorModel errorModel) {
        SplashActivity activity = this.activity;
        // Unlike SplashDomainListCallback, the list is taken from the activity at the moment of
        // the error, and servers are not requested.
        activity.loadDomains(SplashActivity.getDomainList(activity), false);
    }

    @Override
    public void showIpInfo(List<IpLocalModel> info) {
        CallbackDispatcher.dispatchIpInfo(this, info);
    }

    @Override
    public void showIpLocal(IpLocalModel ipLocalModel) {
        // IP results reset BaseService and ApiClient only once showAppSetting has set
        // appSettingLoaded; earlier ones leave the clients as they are.
        if (activity.appSettingLoaded){
            BaseService.resetInstance();
            ApiClient.resetInstance();
        }
    }

    @Override
    public void showAppSetting(ItemAppSetting itemAppSetting) {
        // Stores a connection timeout of 20 in preferences before the clients are reset; the unit
        // is not fixed here.
        AppPrefs.putInt("PREF_CONNECTION_TIMEOUT", 20);
        BaseService.resetInstance();
        ApiClient.resetInstance();
        activity.appSettingLoaded = true;
        // The Handler uses the calling thread's Looper, so LoadAdRunnable runs on that thread
        // after a 1000 ms delay.
        new Handler().postDelayed(new LoadAdRunnable(this), 1000);
    }

    @Override
    public boolean isAdded() {
        return true;
    }
}
