/*
 * Scans installed packages off the main thread and fills ProxyActivity's app lists with the apps a
 * user can pick for the proxy. doInBackground turns each package into an AppInfoModel, keeps only
 * apps that hold the INTERNET permission and are not excluded, and sorts them by name.
 * onPostExecute then runs on the main thread: it drops apps not marked as user apps and one fixed
 * package name, marks the saved selection, and appends the rest to shownApps and listedApps.
 * onPreExecute and onProgressUpdate drive the activity's progressDialog, whose message counts the
 * scanned packages.
 */
package app.proxy;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.AppBlockModel;
import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

import app.ads.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import leafvpn.freevpn.ipchanger.unblocksites.R;

public class InstalledAppsLoader extends AsyncTask<Void, Integer, List<AppInfoModel>> {

    public final ProxyActivity activity;
    /**
     * Counts the packages scanned so far. It starts at 0 and reaches the package count once the
     * loop ends, for example 120 of 120.
     */
    public int progress = 0;


    public InstalledAppsLoader(ProxyActivity proxyActivity) {
        this.activity = proxyActivity;
    }


    @Override
    public List<AppInfoModel> doInBackground(Void... params) {
        PackageManager packageManager = this.activity.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        // The first update reports 0 of the total before any package is processed.
        publishProgress(new Integer[]{Integer.valueOf(0), Integer.valueOf(installedPackages.size())});
        List<AppInfoModel> apps = new ArrayList();
        boolean blocked = false;
        for (PackageInfo packageInfo : installedPackages) {
            int current = this.progress + 1;
            this.progress = current;
            publishProgress(new Integer[]{Integer.valueOf(current), Integer.valueOf(installedPackages.size())});
            AppInfoModel appInfoModel = new AppInfoModel();
            appInfoModel.setAppIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            appInfoModel.setUserApp(true);
            String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            appInfoModel.setAppName(appName);
            String packageName = packageInfo.packageName;
            appInfoModel.setPackname(packageName);
            // Apps whose package name or label begins with com.android are marked as non-user
            // apps. They still pass this scan but are dropped in onPostExecute.
            if (packageName.startsWith("com.android") || appName.startsWith("com.android")) {
                appInfoModel.setUserApp(false);
            }
            // Apps without INTERNET are dropped.
            if (packageManager.checkPermission(Manifest.permission.INTERNET, packageName) == PackageManager.PERMISSION_GRANTED) {
                // Skip apps that are on the block list
                Iterator<AppBlockModel> it = ItemAppSetting.getInstance().getListAppBlock().iterator();
                while (true) {
                    // Matches ignore case; one extra package is excluded even if it is absent from
                    // the block list, or the list is empty.
                    if (!it.hasNext()) {
                        blocked = appInfoModel.getPackname().equalsIgnoreCase("com.amaze.filemanager");
                        break;
                    }
                    if (it.next().getPackageName().equalsIgnoreCase(appInfoModel.getPackname()) || appInfoModel.getPackname().equalsIgnoreCase("com.amaze.filemanager")) {
                        blocked = true;
                        break;
                    }
                }
                // Both exits of the loop above reassign blocked for every package that reaches it,
                // so no value carries over from the previous package.
                if (!blocked) {
                    apps.add(appInfoModel);
                }
            }
        }
        Collections.sort(apps, new AppNameComparator(this));
        return apps;
    }

    @Override
    public void onPostExecute(List<AppInfoModel> list) {
        super.onPostExecute(list);
        try {
            this.activity.progressDialog.dismiss();
            for (AppInfoModel appInfoModel : list) {
                // Apps found in selectedApps start out selected, and all others are explicitly
                // cleared.
                appInfoModel.setSelected(this.activity.selectedApps.contains(appInfoModel));
                if (!appInfoModel.getPackname().equalsIgnoreCase("leafvpn.freevpn.ipchanger.unblocksites") && appInfoModel.isUserApp()) {
                    this.activity.shownApps.add(appInfoModel);
                    this.activity.listedApps.add(appInfoModel);
                }
            }
            // Both sorts are stable and put selected apps first, so the name order from
            // doInBackground is kept within each group.
            Collections.sort(this.activity.shownApps, new SelectedFirstComparator(this));
            Collections.sort(this.activity.listedApps, new SelectedFirstSortComparator(this));
            this.activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure is only logged, and the lists may be left partly filled.
            AppLogger.logWithMessage("Logger", "ex = " + e);
        }
    }

    @Override
    public void onPreExecute() {
        try {
            this.activity.progressDialog.show();
        } catch (Exception ignored) {
        }
        super.onPreExecute();
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        try {
            // The template receives the current count and the total as strings, for example "3"
            // and "120". Errors while updating the message are ignored.
            this.activity.progressDialog.setMessage(this.activity.getString(R.string.scanning_app, new StringBuilder().append(values[0]).append("").toString(), new StringBuilder().append(values[1]).append("").toString()));
        } catch (Exception ignored) {
        }
    }
}
