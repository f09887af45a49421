/*
 * Completes the reward flow. When the ad reports a reward, the fragment's selected server goes
 * back to the caller as the ITEM_SERVER extra with RESULT_OK, and the host activity finishes. With
 * no reward, the screen stays open.
 */
package app.server;

import android.app.Activity;
import android.content.Intent;

import com.fast.vpn.model.RewardModel;

import app.ads.RewardAdManager;

public class RewardResultCallback implements RewardAdManager.RewardCallback {
    public final FreeRewardDialogListener parent;


    public RewardResultCallback(FreeRewardDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isReward, RewardModel rewardItem) {
        if (isReward) {
            Intent data = new Intent();
            data.putExtra("ITEM_SERVER", parent.fragment.selectedServer);
            // setResult has to come before finish for the caller to receive the result.
            parent.fragment.activity.setResult(Activity.RESULT_OK, data);
            parent.fragment.activity.finish();
        }
    }
}
