/*
 * Captures the generic type List<AppInfoModel> so Gson can read a JSON array into that list type.
 */
package app.proxy;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AppListToken extends TypeToken<List<AppInfoModel>>
{
    public AppListToken(ProxyActivity activity)
    {

    }
}
