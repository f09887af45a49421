// Stand-in for the billing state of the app's premium purchase (Google Play Billing cannot be had here).
package com.fast.vpn.activity.premium.util;

import android.content.Context;

/**
 * Whether the user has paid for the premium version. There is no store here, so the answer is
 * unpaid; only a test's own call to {@link #setProVersionForTest(boolean)} may change it.
 */
public class ItemBillingStatus {

    private static final ItemBillingStatus INSTANCE = new ItemBillingStatus();

    private static volatile boolean proVersion;

    private ItemBillingStatus() {
    }

    public static ItemBillingStatus getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isProVersion() {
        return proVersion;
    }

    /** Test only: sets the answer of isProVersion. Nothing in the app calls this. */
    public static void setProVersionForTest(boolean pro) {
        proVersion = pro;
    }
}
