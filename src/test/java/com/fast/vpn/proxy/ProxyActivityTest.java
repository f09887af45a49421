/*
 * Exercises ProxyActivity under Robolectric with a fake set of installed packages. setUp installs
 * six packages into the shadow package manager, blocks one through the app settings, and runs
 * AsyncTasks inline so the app list is built before open returns. Only Zeta, Alpha and Beta are
 * expected in the list: Offline lacks INTERNET, Blocked is on the block list, and Chrome is left
 * out as well. Tests read the list through shown and check order, search, and what is written to
 * PREF_APP_VPN_MODE and PREF_LIST_APP_VPN_MODE.
 */
package com.fast.vpn.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.AppBlockModel;

import app.common.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The per-app VPN screen: which installed apps it lists, search, and what it saves.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    @Before
    public void setUp() {
        // Clears the settings first so the block list holds only the entry added below.
        ItemAppSetting.resetValues();
        AppBlockModel blocked = new AppBlockModel();
        blocked.setPackageName("com.example.blocked");
        // Puts com.example.blocked on the block list, which keeps it out of the listed apps even
        // though it has INTERNET.
        ItemAppSetting.getInstance().getListAppBlock().add(blocked);
        install("com.example.zeta", "Zeta", true);
        install("com.example.beta", "Beta", true);
        install("com.example.alpha", "Alpha", true);
        install("com.example.offline", "Offline", false);
        install("com.example.blocked", "Blocked", true);
        install("com.android.chrome", "Chrome", true);
        // Runs AsyncTask work on the calling thread, so the list loads during the looper idle in
        // open.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void install(String pkg, String label, boolean internet) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Supplies the app name that the list shows, sorts by and searches.
        info.applicationInfo.nonLocalizedLabel = label;
        if (internet) {
            // Only packages given INTERNET here, requested and granted, can be listed.
            info.requestedPermissions = new String[]{"android.permission.INTERNET"};
            info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static ProxyActivity open() {
        ProxyActivity activity = Robolectric.buildActivity(ProxyActivity.class).setup().get();
        // Idles the looper so posted results reach the adapter before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> shown(ProxyActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            names.add(activity.adapter.getItem(i).getAppName());
        }
        return names;
    }

    @Test
    public void listsInternetAppsByNameWithSavedSelectionFirst() {
        // Saved mode 1 with Zeta selected should put Zeta first, the rest alphabetically, and
        // check proxyOn.
        AppPrefs.putInt("PREF_APP_VPN_MODE", 1);
        AppPrefs.putString("PREF_LIST_APP_VPN_MODE", "[{\"packname\":\"com.example.zeta\"}]");
        ProxyActivity activity = open();
        assertEquals(List.of("Zeta", "Alpha", "Beta"), shown(activity));
        assertEquals(R.id.proxyOn, activity.radioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void searchFiltersByNameIgnoringCase() {
        ProxyActivity activity = open();
        // The query filters on each change, regardless of case.
        activity.searchApp.setQuery("AL", false);
        assertEquals(List.of("Alpha"), shown(activity));
        // Spaces around the query are ignored, and the search button applies the query too.
        activity.searchApp.setQuery(" be ", false);
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals(List.of("Beta"), shown(activity));
    }

    @Test
    public void tappedAppAndModeAreSaved() {
        ProxyActivity activity = open();
        ListView list = activity.findViewById(R.id.listApps);
        // Row 1 is Beta in the default alphabetical order, and tapping a row already saves mode 1.
        activity.adapter.getView(1, null, list).performClick();
        assertEquals(1, AppPrefs.getInt("PREF_APP_VPN_MODE", 0));
        activity.radioGroup.check(R.id.proxyBypass);
        activity.findViewById(R.id.btnSave).performClick();
        // Checking proxyBypass and saving stores mode 3.
        assertEquals(3, AppPrefs.getInt("PREF_APP_VPN_MODE", 0));
        // The saved list should be a JSON array holding only Beta, starting with packname and
        // appName. The regex allows further fields to follow.
        assertTrue(AppPrefs.getString("PREF_LIST_APP_VPN_MODE", "").matches(
                "\\[\\{\"packname\":\"com.example.beta\",\"appName\":\"Beta\"[^]]*}]"));
        assertTrue(activity.isFinishing());
    }
}
