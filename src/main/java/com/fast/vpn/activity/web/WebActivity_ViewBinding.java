package com.fast.vpn.activity.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.web.ui.WebClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Binds the page, the loading view and the back button from activity_web. Each lookup throws if
 * its id is missing from the layout.
 */
public class WebActivity_ViewBinding implements Unbinder {
    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        // ButterKnife.bind in onCreate runs this, so both views exist before the client is set.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        // The back button is not stored; WebClickListener leads to onClick.
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view.setOnClickListener(new WebClickListener(this, target));
    }

    @Override
    public void unbind() {
    }
}
