/*
 * Accepts the ad SDK's initialization-complete callback but ignores both the splash activity
 * passed in and the status it receives.
 */
package app.splash;

import com.fast.vpn.SplashActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitCompleteListener implements OnInitializationCompleteListener {

    public InitCompleteListener(SplashActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
