/*
 * Persists the user's choice of apps when the save button is tapped, then closes the proxy screen.
 */
package app.proxy;

import android.view.View;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

import app.common.AppPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProxySaveClickListener implements View.OnClickListener
{
    public final ProxyActivity activity;

    public ProxySaveClickListener(ProxyActivity proxyActivity)
    {
        this.activity = proxyActivity;
    }

    /**
     * Saves only selected apps from listedApps, as JSON, then leaves the screen.
     */
    @Override
    public void onClick(View view)
    {
        List<AppInfoModel> listPackages = new ArrayList<>();

        for (AppInfoModel appInfoModel : activity.listedApps)
        {
            if (appInfoModel.isSelected()) {
                listPackages.add(appInfoModel);
            }
        }

        Gson parser = new Gson();
        // The list is stored under PREF_LIST_APP_VPN_MODE. With nothing selected, as after
        // switching to Off, the saved value is the JSON empty array [].
        AppPrefs.putString("PREF_LIST_APP_VPN_MODE", parser.toJson(listPackages));

        // Saving runs before navigation, so the preference is already written when the screen goes
        // back.
        activity.onBackPressed();
    }
}
