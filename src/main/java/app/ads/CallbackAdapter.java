/*
 * Serves as the HomeCallback that SessionManager passes to HomePresenter. Every show method
 * forwards its arguments unchanged to the matching CallbackDispatcher method, with this adapter as
 * the first argument. The adapter has no view or state of its own.
 */
package app.ads;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import java.util.List;

import app.server.CallbackDispatcher;
import app.server.HomeCallback;

/**
 * HomeCallback cho HomePresenter ở SessionManager.
 */
public final class CallbackAdapter implements HomeCallback {

    @Override
    public boolean isAdded() {
        // Always reports true, so HomePresenter sees this callback as attached whether or not a
        // screen is showing.
        return true;
    }

    @Override
    public void showLoading(boolean success) {
        // Like every method below, this only forwards to the dispatcher, so any handling of these
        // results lives in CallbackDispatcher.
        CallbackDispatcher.dispatchLoading(this, success);
    }

    @Override
    public void showServer(ServerModel item) {
        CallbackDispatcher.dispatchServer(this, item);
    }

    @Override
    public void showServers(boolean success, List<ServerModel> items) {
        CallbackDispatcher.dispatchServerList(this, success, items);
    }

    @Override
    public void showCachedServers(boolean success, List<ServerModel> items) {
        CallbackDispatcher.dispatchCachedServers(this, success, items);
    }

    @Override
    public void showAppSetting(ItemAppSetting item) {
        CallbackDispatcher.dispatchAppSetting(this, item);
    }

    @Override
    public void showIpInfo(List<IpLocalModel> items) {
        CallbackDispatcher.dispatchIpInfo(this, items);
    }

    @Override
    public void showIpLocal(IpLocalModel item) {
        CallbackDispatcher.dispatchIpLocal(this, item);
    }

    @Override
    public void showError(ErrorModel item) {
        CallbackDispatcher.dispatchError(this, item);
    }

    @Override
    public void showServerError(ErrorModel item) {
        CallbackDispatcher.dispatchServerError(this, item);
    }
}
