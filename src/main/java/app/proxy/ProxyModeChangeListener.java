/*
 * Reacts to the proxy mode radio buttons by saving the chosen mode in AppPrefs and adjusting which
 * apps in listedApps are marked selected. Off stashes the current selection in selectedApps and
 * clears every mark. On and Bypass mark again each app found in selectedApps. If a tap has changed
 * the selection since the last sort, they also move selected apps to the front of both lists.
 */
package app.proxy;

import android.widget.RadioGroup;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.model.ProxyMode;
import com.fast.vpn.proxy.ProxyActivity;

import app.common.AppPrefs;

import java.util.Collections;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class ProxyModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ProxyActivity activity;

    public ProxyModeChangeListener(ProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.proxyBypass:
                AppPrefs.putInt("PREF_APP_VPN_MODE", ProxyMode.BYPASS.getValues());
                // This loop only sets marks and never clears them, so an app that is selected now
                // stays selected even if it is absent from selectedApps.
                for (AppInfoModel model : this.activity.listedApps) {
                    if (this.activity.selectedApps.contains(model)) {
                        model.setSelected(true);
                    }
                }
                // Re-sorts only after a toggle set selectionChanged, then clears it so later mode
                // changes skip the sort.
                if (this.activity.selectionChanged) {
                    Collections.sort(this.activity.shownApps, new ProxyBypassSelectedComparator(this));
                    Collections.sort(this.activity.listedApps, new ProxyBypassListComparator(this));
                    this.activity.selectionChanged = false;
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            case R.id.proxyOff:
                // Remember the current selection before clearing it
                this.activity.selectedApps.clear();
                AppPrefs.putInt("PREF_APP_VPN_MODE", ProxyMode.OFF.getValues());
                // selectedApps is rebuilt from the marks before they are cleared. For example, if
                // apps A and C are marked, selectedApps becomes [A, C] and no app stays marked.
                for (AppInfoModel model : this.activity.listedApps) {
                    if (model.isSelected()) {
                        this.activity.selectedApps.add(model);
                    }
                    model.setSelected(false);
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            case R.id.proxyOn:
                AppPrefs.putInt("PREF_APP_VPN_MODE", ProxyMode.ON.getValues());
                for (AppInfoModel model : this.activity.listedApps) {
                    if (this.activity.selectedApps.contains(model)) {
                        model.setSelected(true);
                    }
                }
                // The same sort-once rule as in bypass applies, using the On comparators.
                if (this.activity.selectionChanged) {
                    Collections.sort(this.activity.shownApps, new ProxyOnSelectedComparator(this));
                    Collections.sort(this.activity.listedApps, new ProxyOnListComparator(this));
                    this.activity.selectionChanged = false;
                }
                this.activity.adapter.notifyDataSetChanged();
                return;
            // Any other checked id, including -1 when the group is cleared, changes nothing.
            default:
        }
    }
}
