package app.proxy;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.proxy.ProxyActivity;

import d.e.c.c.a_2;

import java.util.List;

/**
 * Type token so Gson can read the saved List<AppInfoModel>.
 */
public class AppListToken extends a_2<List<AppInfoModel>>
{
    public AppListToken(ProxyActivity activity)
    {

    }
}
