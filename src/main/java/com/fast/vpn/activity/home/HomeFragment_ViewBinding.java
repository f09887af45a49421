/*
 * Binds HomeFragment's views from its layout and attaches click listeners, with the same shape as
 * the free variant plus notification and proxy-mode views. The constructor does all the work: it
 * looks up each required view, stores it in a fragment field and, for clickable views, installs a
 * listener that gets both this binding and the fragment. Every lookup is required, so a missing id
 * throws during binding instead of leaving a null field. The state image, notification text and
 * proxy-mode frame are each looked up once and used both as a field and as a click target.
 */
package com.fast.vpn.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.callbacks.HomeConnectClickListener;
import app.home.callbacks.HomeServerClickListener;
import app.home.callbacks.HomeNotificationClickListener;
import app.home.callbacks.HomeProxyModeClickListener;
import app.home.callbacks.HomeIpInfoClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread; the required lookups throw when an id is absent from the layout.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tvConnectState, "field 'tvConnectState'",
                TextView.class);
        target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
        View view;
        view = Utils.findRequiredView(source, R.id.imgState, "field 'imgState' and method 'onClick'");
        target.imgState = Utils.castView(view, R.id.imgState, "field 'imgState'", ImageView.class);
        // The same view object serves as the stored imgState field and as the connect click
        // target.
        view.setOnClickListener(new HomeConnectClickListener(this, target));
        target.progressConnecting = Utils.findRequiredViewAsType(source, R.id.progressConnecting, "field 'progressConnecting'", ProgressBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvUploadTraffic = Utils.findRequiredViewAsType(source, R.id.tvUploadTraffic, "field 'tvUploadTraffic'", TextView.class);
        target.tvDownloadTraffic = Utils.findRequiredViewAsType(source, R.id.tvDownloadTraffic, "field 'tvDownloadTraffic'", TextView.class);
        target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
        // Unlike the free binding, tvLog is stored on the fragment here.
        target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lnlServer, "field 'lnlServer' and method 'onClick'");
        view.setOnClickListener(new HomeServerClickListener(this, target));
        // The notification text is stored as a field and also handles clicks.
        view = Utils.findRequiredView(source, R.id.tvNotification, "field 'tvNotification' and method 'onClick'");
        target.tvNotification = Utils.castView(view, R.id.tvNotification, "field 'tvNotification'", TextView.class);
        view.setOnClickListener(new HomeNotificationClickListener(this, target));
        // The proxy-mode frame is clickable, while its label and switch below are bound only as
        // fields.
        view = Utils.findRequiredView(source, R.id.fmProxyMode, "field 'fmProxyMode' and method 'onClick'");
        target.fmProxyMode = Utils.castView(view, R.id.fmProxyMode, "field 'fmProxyMode'", FrameLayout.class);
        view.setOnClickListener(new HomeProxyModeClickListener(this, target));
        target.tvProxyMode = Utils.findRequiredViewAsType(source, R.id.tvProxyMode, "field 'tvProxyMode'", TextView.class);
        target.switchProxyMode = Utils.findRequiredViewAsType(source, R.id.switchProxyMode, "field 'switchProxyMode'", SwitchCompat.class);
        // The IP text gets a click listener but no field on the fragment.
        Utils.findRequiredView(source, R.id.tvIp, "method 'onClick'").setOnClickListener(new HomeIpInfoClickListener(this, target));
    }

    /**
     * Leaves the fields and listeners set; nothing is released on unbind.
     */
    @Override
    public void unbind() {
    }

}
