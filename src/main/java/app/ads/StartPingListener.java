/*
 * Handles the first ping run. Individual replies and errors are only logged. On finish, it fills
 * the shared PingModel with the ping address, then user IP, country code and device info from the
 * cached PREF_IP_LOCAL JSON, using empty strings when nothing is cached. It then sets a before
 * PingStateModel built from the library's final stats. The repeated null checks on manager.model
 * stop the method if savePing clears the model partway through.
 */
package app.ads;

import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.PingStateModel;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
import com.google.gson.Gson;
import app.common.AppPrefs;

public class StartPingListener implements Ping.PingListener {
    public final PingManager manager;

    public StartPingListener(PingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(PingResult pingResult) {
        AppLogger.logWithMessage("PING", "startTimer onResult count = " + manager.count + " -------- " + pingResult.fullString);
    }

    @Override
    public void onFinished(PingStats pingStats) {

        if (manager.model == null) return;
        AppLogger.logWithMessage("PING", "startTimer onFinished count = " + manager.count + " -------- " + pingStats.toString());
        manager.model.setAddress(ItemAppSetting.getInstance().getPingAddress());
        // An empty default means no location lookup has been cached.
        String ipJson = AppPrefs.getString("PREF_IP_LOCAL", "");
        if (!ipJson.isEmpty()) {
            if (manager.model == null) return;
            IpLocalModel ipLocal = new Gson().fromJson(ipJson, IpLocalModel.class);
            // The parsed query field serves as the user IP and countryCode as the location.
            manager.model.setDeviceInfo(AppPrefs.buildDeviceInfo(ipLocal.getQuery(), ipLocal.getCountryCode()));
            manager.model.setUserIp(ipLocal.getQuery());
            manager.model.setUserLocation(ipLocal.getCountryCode());
        } else {

            if (manager.model == null) return;
            manager.model.setDeviceInfo("");
            manager.model.setUserIp("");
            manager.model.setUserLocation("");
        }

        // Before stats come entirely from the library's summary, unlike the after run, which also
        // tracks per-reply figures.
        PingStateModel before = new PingStateModel();
        before.setAvgTime(pingStats.getAverageTimeTakenMillis());
        before.setMaxTime(pingStats.getMaxTimeTakenMillis());
        before.setMinTime(pingStats.getMinTimeTakenMillis());
        before.setPacketLost(pingStats.getPacketsLost());
        before.setPacketTotal(pingStats.getNoPings());

        if (manager.model == null) return;
        manager.model.setBefore(before);

    }

    @Override
    public void onError(Exception e) {
        AppLogger.logWithMessage("PING", "startTimer Exception count = " + manager.count + " -------- " + e.toString());
    }
}
