/*
 * The constructor finds tvPremium in the inflated view and gives it a PremiumClickListener. The
 * target fragment is not stored, and the listener is given only this binding.
 */
package com.fast.vpn.activity.server;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.server.PremiumClickListener;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Binds the premium tab's button from fragment_premium.
 */
public class PremiumFragment_ViewBinding implements Unbinder {
    @UiThread
    public PremiumFragment_ViewBinding(final PremiumFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.tvPremium, "method 'onClick'");
        view.setOnClickListener(new PremiumClickListener(this));
    }

    @Override
    public void unbind() {
    }
}
