/*
 * Hydra completion callback for the free home screen; both completion and error are ignored, and
 * the fragment argument is not stored.
 */
package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

import app.remote.callback.CompletionCallback;

public class HydraConnectCompleteCallback implements CompletionCallback {
    @Override
    public void complete() {
    }

    @Override
    public void onError(@NonNull HydraException hydraException) {
    }

    public HydraConnectCompleteCallback(HomeFragmentFree homeFragmentFree) {
    }
}
