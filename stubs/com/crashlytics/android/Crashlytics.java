// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics), called members only.
package com.crashlytics.android;

import android.util.Log;

/** Non-fatal crash reports: written to the Android log instead of a crash server. */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
