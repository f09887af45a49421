package app.remote;

import com.anchorfree.hydrasdk.HydraSdk;

/**
 * Posted later by CaptivePortalCallback; hands the same completion back to HydraSdk.checkCaptivePortal.
 */
public class RetryCaptiveCheck implements Runnable {
        public final CaptivePortalCallback callback;

        public RetryCaptiveCheck(CaptivePortalCallback callback)
        {
            this.callback = callback;
        }

    @Override
        public void run() {
            HydraSdk.checkCaptivePortal(callback.completion);
        }
    }
