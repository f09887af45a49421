/*
 * Filters the activity's app list live as the search text changes, matching app names by
 * case-insensitive substring.
 */
package app.proxy;

import androidx.appcompat.widget.SearchView;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

public class AppSearchQueryListener implements SearchView.OnQueryTextListener
{
    public final ProxyActivity activity;

    public AppSearchQueryListener(ProxyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String str)
    {
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true;
    }

    /**
     * Filters listedApps into shownApps, so shownApps is what the adapter shows.
     */
    @Override
    public boolean onQueryTextChange(String str)
    {
        activity.shownApps.clear();
        for (AppInfoModel next : activity.listedApps)
        {
            // For example, "ma" matches both "Maps" and "Gmail". The query is not trimmed here, so
            // any spaces typed must match too.
            if (next.getAppName().toLowerCase().contains(str.toLowerCase())) {
                activity.shownApps.add(next);
            }
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
