package app.server;

import android.view.View;

import com.fast.vpn.activity.server.PremiumFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the premium binding. Every click throws a NullPointerException.
 */
public class PremiumClickListener extends DebouncingOnClickListener {
    public PremiumClickListener(PremiumFragment_ViewBinding viewBinding) {
    }

    @Override
    public void doClick(View clicked) {
        throw null;
    }
}
