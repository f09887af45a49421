package app.server;

import android.app.Activity;
import android.view.View;

import com.fast.vpn.activity.server.PremiumFragment_ViewBinding;

import app.ads.VoucherHolder;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the premium binding: a click opens the premium offer.
 */
public class PremiumClickListener extends DebouncingOnClickListener {
    public PremiumClickListener(PremiumFragment_ViewBinding viewBinding) {
    }

    @Override
    public void doClick(View clicked) {
        VoucherHolder.showPremium((Activity) clicked.getContext());
    }
}
