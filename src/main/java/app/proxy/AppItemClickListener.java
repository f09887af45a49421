/*
 * Handles a tap on an app row in ProxyActivity by toggling that app, then keeping the activity's
 * selection list and proxy radio buttons consistent with it.
 */
package app.proxy;

import app.ads.loader.ResultCallback;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class AppItemClickListener implements ResultCallback
{
    public final ProxyActivity activity;

    public AppItemClickListener(ProxyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Flips the tapped app, then rebuilds selectedApps from listedApps and syncs the radio group
     * to it.
     */
    @Override
    public void onResult(int i, Object obj)
    {
        AppInfoModel appInfoModel = (AppInfoModel) obj;
        appInfoModel.setSelected(!appInfoModel.isSelected());
        activity.adapter.notifyDataSetChanged();
        activity.selectionChanged = true;
        activity.selectedApps.clear();
        for (AppInfoModel next : activity.listedApps)
        {
            if (next.isSelected()) {
                activity.selectedApps.add(next);
            }
        }
        // RadioGroup.check notifies the group's change listener only when the checked id changes.
        // For example, selecting a second app while On is already checked triggers nothing
        // further.
        if (activity.selectedApps.size() > 0)
        {
            activity.radioGroup.check(R.id.proxyOn);
        }
        else
        {
            activity.radioGroup.check(R.id.proxyOff);
        }
    }
}
