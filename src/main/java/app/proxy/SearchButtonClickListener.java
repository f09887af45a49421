/*
 * Reapplies the search when the search button is tapped, filtering listedApps into shownApps by
 * the SearchView query.
 */
package app.proxy;

import android.view.View;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

public class SearchButtonClickListener implements View.OnClickListener {
    public final ProxyActivity activity;

    public SearchButtonClickListener(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shownApps.clear();
        for (AppInfoModel next : activity.listedApps) {
            // Unlike filtering while typing, this query is trimmed, so " map " still matches
            // "Maps".
            if (next.getAppName().toLowerCase().contains(activity.searchApp.getQuery().toString().toLowerCase().trim())) {
                activity.shownApps.add(next);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
