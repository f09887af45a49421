/*
 * Orders AppInfoModel items so that selected apps come before unselected ones. It sorts listedApps
 * in bypass mode.
 */
package app.proxy;

import com.fast.vpn.model.AppInfoModel;

import java.util.Comparator;

public class ProxyBypassListComparator implements Comparator {
    public ProxyBypassListComparator(ProxyModeChangeListener loader) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfoModel appInfoModel = (AppInfoModel) obj1;
        AppInfoModel appInfoModel2 = (AppInfoModel) obj2;

        // Items with the same selection state return 0, so a stable sort keeps their prior order.
        return appInfoModel.isSelected() == appInfoModel2.isSelected() ? 0 : appInfoModel.isSelected() ? -1 : 1;
    }
}
