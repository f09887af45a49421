package com.fast.vpn.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.AppPrefs;

/**
 * A layout slot that loads a large ad (banner or native) into itself through AppPrefs.loadBanner.
 */
public class AdLargeView extends LinearLayout {

    public AdLargeView(Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from XML.
     */
    public AdLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads an ad of the given type (the codes of AppPrefs.loadBanner) into this view; the slot's
     * result is not needed here.
     */
    public void loadAd(Activity activity, int type) {
        // Each call loads into this view. Clearing the old ad first is up to the caller.
        AppPrefs.loadBanner(activity, type, this, new EmptyAdLargeCallback(this));
    }

    /**
     * Releases the slot: drops the ad view it holds.
     */
    public void clearAd() {
        // Removes every child of the view, not only the ad.
        removeAllViews();
    }
}
