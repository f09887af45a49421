/*
 * Restores the full app list when the search view closes by copying every entry of listedApps back
 * into shownApps and refreshing the adapter.
 */
package app.proxy;

import androidx.appcompat.widget.SearchView;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

public class AppSearchCloseListener implements SearchView.OnCloseListener {
    public final ProxyActivity activity;

    public AppSearchCloseListener(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.shownApps.clear();
        for (AppInfoModel next : activity.listedApps) {
            activity.shownApps.add(next);
        }
        activity.adapter.notifyDataSetChanged();
        // Returning false lets SearchView apply its default close behavior.
        return false;
    }
}
