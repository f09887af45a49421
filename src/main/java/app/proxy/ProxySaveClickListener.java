package app.proxy;

import android.view.View;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

import a.a.b.b.a.o;
import d.e.c.q;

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
     * Saves only selected apps from filteredApps, as JSON, then leaves the screen.
     */
    @Override
    public void onClick(View view)
    {
        List<AppInfoModel> listPackages = new ArrayList<>();

        for (AppInfoModel appInfoModel : activity.filteredApps)
        {
            if (appInfoModel.isSelected()) {
                listPackages.add(appInfoModel);
            }
        }

        q parser = new q();
        // An empty selection still writes an empty JSON list.
        o.f("PREF_LIST_APP_VPN_MODE", parser.a(listPackages));

        activity.onBackPressed();
    }
}
