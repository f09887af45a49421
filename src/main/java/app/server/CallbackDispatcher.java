/*
 * Static handlers that IpInfoViewImpl sends its non-UI HomeCallback notifications to. Each handler
 * takes the calling callback plus the notification's data. Two handlers chain to helpers:
 * dispatchServerError calls resetState, and dispatchLoading calls hideLoading. The class holds no
 * state, so the handlers can be called in any order.
 */
package app.server;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import java.util.List;

/**
 * Default handlers for {@link HomeCallback} methods; none of them has an effect.
 */
public final class CallbackDispatcher {

    public static void dispatchIpLocal(HomeCallback callback, IpLocalModel model) {
    }

    public static void dispatchAppSetting(HomeCallback callback, ItemAppSetting item) {
    }

    /**
     * IpInfoViewImpl passes showServers' shuffleRecommend flag in as refreshed.
     */
    public static void dispatchServerList(HomeCallback callback, boolean refreshed, List<ServerModel> data) {
    }

    /**
     * IpInfoViewImpl passes showCachedServers' forceRefresh flag in as refreshed.
     */
    public static void dispatchCachedServers(HomeCallback callback, boolean refreshed, List<ServerModel> data) {
    }

    public static void dispatchServer(HomeCallback callback, ServerModel detail) {
    }

    public static void dispatchError(HomeCallback callback, ErrorModel error) {
    }

    public static void dispatchServerError(HomeCallback callback, ErrorModel error) {
        resetState();
    }

    /**
     * Ignores the loading flag and goes to hideLoading whether it is true or false.
     */
    public static void dispatchLoading(HomeCallback callback, boolean loading) {
        hideLoading();
    }

    /**
     * IpInfoViewImpl fills its IP labels directly and does not call this handler.
     */
    public static void dispatchIpInfo(HomeCallback callback, List<IpLocalModel> ipLocals) {
    }

    public static void hideLoading() {
    }

    public static void resetState() {
    }
}
