package app.vpn.core;

import com.fast.vpn.model.AppInfoModel;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.List;

/**
 * Gson TypeToken subclass that captures List<AppInfoModel> so a JSON list can be read back with
 * its element type.
 */
public class BypassAppsListType extends com.google.gson.reflect.TypeToken<List<AppInfoModel>> {

    public BypassAppsListType(OpenVPNService openVPNService) {
    }
}
