/*
 * Gson TypeToken subclass that captures the List<AppInfoModel> element type for deserializing
 * bypass app lists.
 */
package app.home.callbacks;

import com.fast.vpn.activity.home.HomeFragment;
import com.fast.vpn.model.AppInfoModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BypassAppListType extends TypeToken<List<AppInfoModel>> {
    public BypassAppListType(HomeFragment homeFragment) {
    }
}
