package app.ads;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import java.util.List;

import app.data.home.CallbackDispatcher;
import app.data.home.HomeCallback;

/**
 * HomeCallback cho HomePresenter ở SessionManager.
 */
public final class CallbackAdapter implements HomeCallback {

    @Override
    public boolean isAdded() {
        return true;
    }

    @Override
    public void onResult(boolean success) {
        CallbackDispatcher.onResult(this, success);
    }

    @Override
    public void onServer(ServerModel item) {
        CallbackDispatcher.onServer(this, item);
    }

    @Override
    public void onServerList(boolean success, List<ServerModel> items) {
        CallbackDispatcher.onServerList(this, success, items);
    }

    @Override
    public void onExtraServerList(boolean success, List<ServerModel> items) {
        CallbackDispatcher.onExtraServerList(this, success, items);
    }

    @Override
    public void onAppSetting(ItemAppSetting item) {
        CallbackDispatcher.onAppSetting(this, item);
    }

    @Override
    public void onIpLocalList(List<IpLocalModel> items) {
        CallbackDispatcher.onIpLocalList(this, items);
    }

    @Override
    public void onIpLocal(IpLocalModel item) {
        CallbackDispatcher.onIpLocal(this, item);
    }

    @Override
    public void onError(ErrorModel item) {
        CallbackDispatcher.onError(this, item);
    }

    @Override
    public void onExtraError(ErrorModel item) {
        CallbackDispatcher.onExtraError(this, item);
    }
}
