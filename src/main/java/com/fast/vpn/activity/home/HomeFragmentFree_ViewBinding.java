/*
 * Fills HomeFragmentFree's view fields from the free home layout and attaches click listeners to
 * the state image, the server row and the IP text. All the work happens in the constructor, which
 * the ButterKnife.bind call in onCreateView triggers. Each lookup is a required one, so the layout
 * must contain every listed id.
 */
package com.fast.vpn.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.home.callbacks.FreeConnectClickListener;
import app.home.callbacks.FreeServerClickListener;
import app.home.callbacks.FreeIpInfoClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class HomeFragmentFree_ViewBinding implements Unbinder {
    /**
     * ButterKnife's required lookups throw when an id is absent, so binding fails at once instead
     * of leaving a null field.
     */
    @UiThread
    public HomeFragmentFree_ViewBinding(final HomeFragmentFree target, View source) {
        target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tvConnectState, "field 'tvConnectState'", TextView.class);
        target.viewState = Utils.findRequiredView(source, R.id.viewState, "field 'viewState'");
        View view;
        view = Utils.findRequiredView(source, R.id.imgState, "field 'imgState' and method 'onClick'");
        target.imgState = Utils.castView(view, R.id.imgState, "field 'imgState'", ImageView.class);
        // The listener gets both this binding and the fragment, so it can reach the fragment's
        // click handling.
        view.setOnClickListener(new FreeConnectClickListener(this, target));
        target.progressConnecting = Utils.findRequiredViewAsType(source, R.id.progressConnecting, "field 'progressConnecting'", ProgressBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvUploadTraffic = Utils.findRequiredViewAsType(source, R.id.tvUploadTraffic, "field 'tvUploadTraffic'", TextView.class);
        target.tvDownloadTraffic = Utils.findRequiredViewAsType(source, R.id.tvDownloadTraffic, "field 'tvDownloadTraffic'", TextView.class);
        target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
        // tvLog is looked up only into a local variable; the fragment gets no field, but the view
        // must still exist in the layout.
        TextView tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lnlServer, "field 'lnlServer' and method 'onClick'");
        view.setOnClickListener(new FreeServerClickListener(this, target));
        // tvIp gets a click listener but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.tvIp, "method 'onClick'");
        view.setOnClickListener(new FreeIpInfoClickListener(this, target));
    }

    /**
     * Leaves the fields and listeners in place; nothing is cleared.
     */
    @Override
    public void unbind() {
    }
}
