package com.fast.vpn.view;

import app.ads.AdSlotCallback;

/**
 * Ad slot callback that ignores both load and error events. The view argument is unused.
 */
public class EmptyAdLargeCallback implements AdSlotCallback {
    /**
     * Holds no reference to the view.
     */
    public EmptyAdLargeCallback(AdLargeView view) {
    }

    @Override
    public void onLoaded(int slot) {
    }

    @Override
    public void onError(int slot) {
    }
}
