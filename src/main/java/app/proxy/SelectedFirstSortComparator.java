/*
 * Puts selected apps before unselected ones. InstalledAppsLoader applies it to listedApps after
 * the first load.
 */
package app.proxy;

import com.fast.vpn.model.AppInfoModel;

import java.util.Comparator;

public class SelectedFirstSortComparator implements Comparator {
    public SelectedFirstSortComparator(InstalledAppsLoader loader) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfoModel appInfoModel = (AppInfoModel) obj1;
        AppInfoModel appInfoModel2 = (AppInfoModel) obj2;

        // For example, given [C unselected, A selected, B unselected], Collections.sort yields [A,
        // C, B].
        return appInfoModel.isSelected() == appInfoModel2.isSelected() ? 0 : appInfoModel.isSelected() ? -1 : 1;
    }
}
