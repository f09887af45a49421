package app.home.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.home.HomeFragmentFree;

/**
 * Completion and errors are both ignored.
 */
public class HydraConnectCompleteCallback implements d.a.b.b.e_2 {
    @Override
    public void complete() {
    }

    @Override
    public void a(@NonNull HydraException hydraException) {
    }

    public HydraConnectCompleteCallback(HomeFragmentFree homeFragmentFree) {
    }
}
