/*
 * Sets up app-wide services once per process. onCreate stores the instance for static access,
 * initialises preferences and the Hydra SDK, registers a VpnStatus state listener, and installs
 * lifecycle callbacks that are given this application. The static helpers let those callbacks
 * change the started-activity count and the configuration-change flag.
 */
package com.fast.vpn;

import android.app.Application;

import com.fast.vpn.model.ItemDomain;

import com.anchorfree.hydrasdk.HydraSdk;

import app.common.AppPrefs;
import app.splash.AppLifecycleCallbacks;
import app.vpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: the shared instance, the API domains that failed during this run, and the
 * count of started activities that tells foreground from background.
 */
public class FastVpnApplication extends Application {

    public static FastVpnApplication instance;

    public List<ItemDomain> domains = new ArrayList<>();

    public int activityReferences;
    public boolean isActivityChangingConfigurations;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        HydraSdk.init(this);
        HydraSdk.addVpnStateListener(new VpnStatus());
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    public static int incrementActivityReferences(FastVpnApplication app) {
        // Pre-increment returns the new count, so the first started activity turns 0 into 1. The
        // decrement below likewise returns the new value, turning 1 into 0.
        return ++app.activityReferences;
    }

    public static int decrementActivityReferences(FastVpnApplication app) {
        return --app.activityReferences;
    }

    public static boolean isActivityChangingConfigurations(FastVpnApplication app) {
        return app.isActivityChangingConfigurations;
    }

    public static void setActivityChangingConfigurations(FastVpnApplication app, boolean changing) {
        app.isActivityChangingConfigurations = changing;
    }
}
