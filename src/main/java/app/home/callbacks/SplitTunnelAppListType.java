/*
 * Gson TypeToken subclass that captures the List<AppInfoModel> element type for deserializing
 * split tunnel app lists.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.model.AppInfoModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SplitTunnelAppListType extends TypeToken<List<AppInfoModel>> {
    public SplitTunnelAppListType(HomeFragment homeFragment) {
    }
}
