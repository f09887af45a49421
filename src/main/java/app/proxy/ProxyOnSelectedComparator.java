/*
 * Orders shownApps in the proxy-on mode, placing selected AppInfoModel items first.
 */
package app.proxy;

import com.fast.vpn.model.AppInfoModel;

import java.util.Comparator;

public class ProxyOnSelectedComparator implements Comparator {
    public ProxyOnSelectedComparator(ProxyModeChangeListener loader) {
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfoModel appInfoModel = (AppInfoModel) obj1;
        AppInfoModel appInfoModel2 = (AppInfoModel) obj2;

        // For example, [X unselected, Y selected, Z selected] sorts to [Y, Z, X], with ties
        // keeping their order.
        return appInfoModel.isSelected() == appInfoModel2.isSelected() ? 0 : appInfoModel.isSelected() ? -1 : 1;
    }
}
