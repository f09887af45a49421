/*
 * Ad-slot callback for the IP info screen that accepts its load and error notifications and
 * ignores both. It does not keep the activity argument.
 */
package app.ipinfo;

import com.fast.vpn.activity.ipinfo.IpInfoActivity;

import app.ads.AdSlotCallback;

public class EmptyIpInfoBannerCallback implements AdSlotCallback {
    public EmptyIpInfoBannerCallback(IpInfoActivity activity) {
    }

    @Override
    public void onLoaded(int i) {

    }

    @Override
    public void onError(int errorCode) {

    }
}
