/*
 * Ad-slot callback for the free server list that accepts its load and error notifications and
 * ignores both. It does not keep the fragment argument.
 */
package app.server;

import com.fast.vpn.activity.server.FreeFragment;

import app.ads.AdSlotCallback;

public class EmptyFreeBannerCallback implements AdSlotCallback {
    public EmptyFreeBannerCallback(FreeFragment fragment) {
    }

    @Override
    public void onLoaded(int i) {

    }

    @Override
    public void onError(int errorCode) {

    }
}
