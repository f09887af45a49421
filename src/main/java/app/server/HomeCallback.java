/*
 * View contract a presenter uses to push results to a screen: loading state, local IP details, app
 * settings, server lists and errors. isAdded lets a caller check that the view can still be
 * updated before it pushes anything. IpInfoViewImpl is one implementation.
 */
package app.server;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import java.util.List;

public interface HomeCallback {
    /**
     * The callbacks in this package check attachment through the presenter's isAttached before
     * they call any method here.
     */
    boolean isAdded();

    void showIpLocal(IpLocalModel ipLocalModel);

    void showLoading(boolean isLoading);


    void showIpInfo(java.util.List<IpLocalModel> ipLocals);

    void showAppSetting(ItemAppSetting setting);

    void showServers(boolean shuffleRecommend, List<ServerModel> serverModels);

    void showError(ErrorModel errorModel);


    void showServer(ServerModel item);


    void showServerError(ErrorModel errorModel);


    /**
     * ServerListCallback passes its forceRefresh flag through unchanged, whether the list is fresh
     * or read from the cache.
     */
    void showCachedServers(boolean forceRefresh, List<ServerModel> detail);

}
