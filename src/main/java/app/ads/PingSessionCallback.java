/*
 * Serves as the HomeCallback handed to HomePresenter when savePing first builds its repository.
 * Each show method forwards its arguments, with this callback as the source, to the matching
 * CallbackDispatcher method.
 */
package app.ads;

import app.server.CallbackDispatcher;
import app.server.HomeCallback;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import java.util.List;

public class PingSessionCallback implements HomeCallback {
    /**
     * The manager argument is not stored, so instances hold no state.
     */
    public PingSessionCallback(PingManager pingManager) {
    }

    @Override
    public void showAppSetting(ItemAppSetting data) {
        CallbackDispatcher.dispatchAppSetting(this, data);
    }

    @Override
    public void showError(ErrorModel error) {
        CallbackDispatcher.dispatchError(this, error);
    }

    @Override
    public void showIpLocal(IpLocalModel ipLocal) {
        CallbackDispatcher.dispatchIpLocal(this, ipLocal);
    }

    @Override
    public void showServer(ServerModel server) {
        CallbackDispatcher.dispatchServer(this, server);
    }

    @Override
    public void showIpInfo(List<IpLocalModel> result) {
        CallbackDispatcher.dispatchIpInfo(this, result);
    }

    @Override
    public void showLoading(boolean show) {
        CallbackDispatcher.dispatchLoading(this, show);
    }

    @Override
    public void showServers(boolean firstLoad, List<ServerModel> items) {
        CallbackDispatcher.dispatchServerList(this, firstLoad, items);
    }

    @Override
    public void showServerError(ErrorModel error) {
        CallbackDispatcher.dispatchServerError(this, error);
    }

    @Override
    public void showCachedServers(boolean firstLoad, List<ServerModel> items) {
        CallbackDispatcher.dispatchCachedServers(this, firstLoad, items);
    }

    @Override
    public boolean isAdded() {
        // Returns true unconditionally; nothing here tracks attachment.
        return true;
    }
}
