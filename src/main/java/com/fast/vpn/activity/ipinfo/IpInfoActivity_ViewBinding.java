/*
 * The constructor runs on the UI thread. It looks up each view by id under the given root and
 * assigns it to the matching field of IpInfoActivity, so those fields must stay non-private. The
 * back button gets an IpInfoClickListener holding both this binding and the activity.
 */
package com.fast.vpn.activity.ipinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ipinfo.IpInfoClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Binds the labels, the loading view, the server row, the ad slot and the back button from
 * activity_ip_info. Each lookup throws if its id is missing from the layout.
 */
public class IpInfoActivity_ViewBinding implements Unbinder {
    @UiThread
    public IpInfoActivity_ViewBinding(final IpInfoActivity target, View source) {
        // progressLoading and lnlServer are fetched as plain View, with no type check. The other
        // views are cast to TextView or LinearLayout.
        target.progressLoading = Utils.findRequiredView(source, R.id.progressLoading, "field 'progressLoading'");
        target.tvIp1 = Utils.findRequiredViewAsType(source, R.id.tvIp1, "field 'tvIp1'", TextView.class);
        target.tvCountryName1 = Utils.findRequiredViewAsType(source, R.id.tvCountryName1, "field 'tvCountryName1'", TextView.class);
        target.tvCountryCode1 = Utils.findRequiredViewAsType(source, R.id.tvCountryCode1, "field 'tvCountryCode1'", TextView.class);
        target.tvRegione1 = Utils.findRequiredViewAsType(source, R.id.tvRegione1, "field 'tvRegione1'", TextView.class);
        target.tvTimezone1 = Utils.findRequiredViewAsType(source, R.id.tvTimezone1, "field 'tvTimezone1'", TextView.class);
        target.tvZip1 = Utils.findRequiredViewAsType(source, R.id.tvZip1, "field 'tvZip1'", TextView.class);
        target.lnlServer = Utils.findRequiredView(source, R.id.lnlServer, "field 'lnlServer'");
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
        // The description names the onClick method only for the error text. The listener is given
        // the activity as its target.
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view.setOnClickListener(new IpInfoClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
