/*
 * Reuses all of MainActivity's flow and overrides only its five factory methods. onCreate and
 * onBackPressed therefore build HomeFragmentFree and the MainFree listener classes in place of the
 * ones for HomeFragment.
 */
package com.fast.vpn.activity.home;

import android.view.View;

import com.google.ads.consent.ConsentInfoUpdateListener;

import app.ads.DialogActionListener;
import app.ads.FullScreenAdManager;
import app.home.callbacks.MainFreeCallback;
import app.home.callbacks.MainFreeConsentInfoListener;
import app.home.callbacks.MainFreeExitListener;
import app.home.callbacks.MainFreePremiumLongClickListener;

/**
 * The main screen of the free servers: the same screen with its own listeners, hosting the free
 * home screen (the SDK's servers).
 */
public class MainActivityFree extends MainActivity {

    @Override
    public HomeFragmentFree createHomeFragment() {
        // onActivityResult still hands a picked server to this fragment through the inherited
        // fragment field.
        return new HomeFragmentFree();
    }

    @Override
    public View.OnLongClickListener createLongClickListener() {
        return new MainFreePremiumLongClickListener(this);
    }

    @Override
    public ConsentInfoUpdateListener createConsentListener() {
        return new MainFreeConsentInfoListener(this);
    }

    @Override
    public FullScreenAdManager.ShowCallback createExitAdCallback() {
        return new MainFreeExitListener(this);
    }

    @Override
    public DialogActionListener createExitDialogListener() {
        return new MainFreeCallback(this);
    }
}
