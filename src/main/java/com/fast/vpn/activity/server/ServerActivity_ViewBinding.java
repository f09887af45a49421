package com.fast.vpn.activity.server;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.server.ServerClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Binds the pager and the back button from activity_server. Each lookup throws if its id is
 * missing from the layout.
 */
public class ServerActivity_ViewBinding implements Unbinder {
    @UiThread
    public ServerActivity_ViewBinding(final ServerActivity target, View source) {
        // ButterKnife.bind in onCreate runs this, so the pager exists before its adapter is set.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        // The back button is not stored; ServerClickListener leads to onClick.
        view.setOnClickListener(new ServerClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
