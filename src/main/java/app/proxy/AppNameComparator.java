/*
 * Orders AppInfoModel items by app name with String.compareTo, which is case-sensitive: 'Zoom'
 * sorts before 'apple' because 'Z' (90) is below 'a' (97).
 */
package app.proxy;

import com.fast.vpn.model.AppInfoModel;

import java.util.Comparator;

public class AppNameComparator implements Comparator {
    public AppNameComparator(InstalledAppsLoader loader) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfoModel appInfoModel = (AppInfoModel) obj1;
        AppInfoModel appInfoModel2 = (AppInfoModel) obj2;

        return appInfoModel.getAppName().compareTo(appInfoModel2.getAppName());
    }
}
