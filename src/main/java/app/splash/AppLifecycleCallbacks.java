package app.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fast.vpn.FastVpnApplication;

import app.ads.AppLogger;

/**
 * Receives Activity lifecycle callbacks and logs when the app goes to the background or foreground.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final FastVpnApplication app;

    public AppLifecycleCallbacks(FastVpnApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Counts started activities. The first start logs foreground unless the last stop was caused
     * by a configuration change, in which case the activity is being recreated rather than
     * returned to.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        //<editor-fold default desc = "Write out app is in FOREGROUND">
        // If the application counter is 1,
        // this means that the user has just switched from another app to this app.
        if (FastVpnApplication.incrementActivityReferences(app) == 1
                && !FastVpnApplication.isActivityChangingConfigurations(app)) {
            AppLogger.logWithMessage("FastVpnApplication", "App enters foreground");
        }
        //</editor-fold>
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * The configuration-change flag is recorded before the decrement. That way a stop for
     * recreation is not logged as background, and the following start is not logged as foreground.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        //<editor-fold default desc = "Write out app is in BACKGROUND">
        FastVpnApplication.setActivityChangingConfigurations(app, activity.isChangingConfigurations());
        // A counter of 0 means no activity is started any more,
        // i.e. the user went from this app to another.
        if (FastVpnApplication.decrementActivityReferences(app) == 0
                && !FastVpnApplication.isActivityChangingConfigurations(app)) {
            AppLogger.logWithMessage("FastVpnApplication", "App enters background");
        }
        //</editor-fold>
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
