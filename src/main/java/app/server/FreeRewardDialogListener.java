/*
 * Handles the free-server reward dialog. Choosing to watch asks the shared RewardAdManager to show
 * a reward ad tagged with FreeFragment's simple name. RewardResultCallback, built on this
 * listener, acts on the outcome.
 */
package app.server;

import com.fast.vpn.activity.server.FreeFragment;

import app.ads.RewardAdManager;
import app.ads.loader.RewardListenerHelper;
import app.ads.loader.RewardDialog;

public class FreeRewardDialogListener implements RewardDialog.RewardListener {
    public final FreeFragment fragment;

    public FreeRewardDialogListener(FreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWatch() {
        // The manager lookup and the ad display both use the fragment's host activity.
        RewardAdManager instance = RewardAdManager.getInstance(fragment.activity);
        // The result callback keeps a reference to this listener so it can later reach the
        // fragment and its selected server.
        instance.showReward(fragment.activity, FreeFragment.class.getSimpleName(), new RewardResultCallback(this));
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onDismiss() {
        // Dismissal registers this listener with RewardListenerHelper; closing does nothing.
        RewardListenerHelper.register(this);
    }
}
