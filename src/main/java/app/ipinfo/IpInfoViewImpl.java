/*
 * Adapts the IP info activity to the HomeCallback view contract so that a presenter can drive it.
 * Only the loading state and the IP details change the activity's views: loading toggles the
 * progress indicator, and the first entry of an IP list fills six labelled text fields. All other
 * notifications go to CallbackDispatcher, with this object passed as the source. isAdded is
 * constant, so callers that check it before updating the view always go ahead.
 */
package app.ipinfo;

import android.view.View;

import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;

import app.server.CallbackDispatcher;
import app.server.HomeCallback;

import java.util.List;

public class IpInfoViewImpl implements HomeCallback {
    public final IpInfoActivity activity;

    public IpInfoViewImpl(IpInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAdded() {
        // Constant true: a presenter callback that checks attachment before it touches this view
        // always proceeds.
        return true;
    }

    @Override
    public void showIpLocal(IpLocalModel ipLocalModel) {
        // Handed to CallbackDispatcher, so this view does not draw a single local IP model itself.
        CallbackDispatcher.dispatchIpLocal(this, ipLocalModel);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // GONE rather than INVISIBLE when not loading, so the hidden indicator takes no layout
        // space.
        if (isLoading) {
            activity.progressLoading.setVisibility(View.VISIBLE);
        } else {
            activity.progressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIpInfo(List<IpLocalModel> ipLocals) {
        // An empty list leaves the labels with the text they already had. Only index 0 is shown,
        // so any further entries are ignored.
        if (ipLocals.size() > 0) {
            IpLocalModel ipLocal = ipLocals.get(0);
            // Each label is a fixed prefix plus the field's value, so a query value of X shows
            // "VPN IPv4: X". StringBuilder appends a null field as the text "null".
            activity.tvIp1.setText(new StringBuilder().append("VPN IPv4: ").append(ipLocal.getQuery()).toString());
            activity.tvCountryName1.setText(new StringBuilder().append("Country name: ").append(ipLocal.getCountry()).toString());
            activity.tvCountryCode1.setText(new StringBuilder().append("Country code: ").append(ipLocal.getCountryCode()).toString());
            activity.tvRegione1.setText(new StringBuilder().append("City: ").append(ipLocal.getCity()).toString());
            activity.tvTimezone1.setText(new StringBuilder().append("Timezone: ").append(ipLocal.getTimezone()).toString());
            activity.tvZip1.setText(new StringBuilder().append("Zip: ").append(ipLocal.getZip()).toString());
        }
    }

    @Override
    public void showAppSetting(ItemAppSetting setting) {
        CallbackDispatcher.dispatchAppSetting(this, setting);
    }

    @Override
    public void showServers(boolean shuffleRecommend, List<ServerModel> serverModels) {
        // The shuffleRecommend flag is passed on as the dispatcher's refreshed argument.
        CallbackDispatcher.dispatchServerList(this, shuffleRecommend, serverModels);
    }

    @Override
    public void showError(ErrorModel errorModel) {
        CallbackDispatcher.dispatchError(this, errorModel);
    }

    @Override
    public void showServer(ServerModel item) {
        CallbackDispatcher.dispatchServer(this, item);
    }

    @Override
    public void showServerError(ErrorModel errorModel) {
        CallbackDispatcher.dispatchServerError(this, errorModel);
    }

    @Override
    public void showCachedServers(boolean forceRefresh, List<ServerModel> detail) {
        CallbackDispatcher.dispatchCachedServers(this, forceRefresh, detail);
    }

}
