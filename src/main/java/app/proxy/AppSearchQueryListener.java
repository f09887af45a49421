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
        return true;
    }

    /**
     * Filters filteredApps into allApps, so allApps is what the adapter shows.
     */
    @Override
    public boolean onQueryTextChange(String str)
    {
        activity.allApps.clear();
        for (AppInfoModel next : activity.filteredApps)
        {
            // Match is case-insensitive substring; an empty query keeps every app.
            if (next.getAppName().toLowerCase().contains(str.toLowerCase())) {
                activity.allApps.add(next);
            }
        }
        activity.adapter.notifyDataSetChanged();
        return true;
    }
}
