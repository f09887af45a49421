/*
 * Puts selected AppInfoModel items ahead of unselected ones. InstalledAppsLoader sorts shownApps
 * with it after loading.
 */
package app.proxy;

import com.fast.vpn.model.AppInfoModel;

import java.util.Comparator;

public class SelectedFirstComparator implements Comparator {
    public SelectedFirstComparator(InstalledAppsLoader loader) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfoModel appInfoModel = (AppInfoModel) obj1;
        AppInfoModel appInfoModel2 = (AppInfoModel) obj2;

        // Ties return 0, so a stable sort keeps the alphabetical order within each group.
        return appInfoModel.isSelected() == appInfoModel2.isSelected() ? 0 : appInfoModel.isSelected() ? -1 : 1;
    }
}
