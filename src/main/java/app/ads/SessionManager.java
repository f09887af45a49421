/*
 * Tracks one VPN session at a time through start, connect, pause and end. The session is recorded
 * through HomePresenter and pings run through PingManager. startSession builds a new SessionModel
 * from the server and the cached local IP. connectSession records the session, either right away
 * or after a ping run handled by PingSessionListener. endSession sets the end time, records the
 * session again and clears it. Each step catches its own exceptions, so callers never see a
 * failure.
 */
package app.ads;

import com.crashlytics.android.Crashlytics;
import com.fast.vpn.data.BaseService;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.model.ServerType;
import com.fast.vpn.model.SessionModel;
import com.google.gson.Gson;
import com.stealthcopter.networktools.Ping;

import app.server.HomePresenter;
import app.common.AppPrefs;

/**
 * Record session: vòng đời session VPN (start → connect → pause/end) + ping khi connect.
 * CallbackAdapter là HomeCallback cho HomePresenter.
 */
public class SessionManager {

    /**
     * This Gson instance is shared with PingSessionListener to store the last session as JSON.
     */
    public Gson jsonParser = new Gson();
    public boolean initialized = false;
    public HomePresenter recorder;
    public SessionModel session;
    /**
     * getInstance uses this shared instance.
     */
    public static SessionManager instance;
    /**
     * Set to false by startSession and to true once connectSession reaches the recording step. It
     * stays false when there is no recorder.
     */
    public boolean connected = false;

    public SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();
        // A recorder is created on first use. Its callback adapter forwards results to
        // CallbackDispatcher.
        if(instance.recorder == null)
            instance.recorder = new HomePresenter(new CallbackAdapter());
        return instance;
    }

    public void startSession(ServerModel server) {
        try {
            this.connected = false;
            this.session = new SessionModel();
            // The checks run in order, so an "anchor" operator is recorded as ANCHOR unless the
            // type is MYSERVER, even when the type is VPNGATE or OPENVPN.
            if (server.getType() == ServerType.MYSERVER.getValues()) {
                this.session.setType(ServerType.MYSERVER.getValues());
            } else if (server.getOperator().equalsIgnoreCase("anchor")) {
                this.session.setType(ServerType.ANCHOR.getValues());
            } else if (server.getType() == ServerType.VPNGATE.getValues()) {
                this.session.setType(ServerType.VPNGATE.getValues());
            } else if (server.getType() == ServerType.OPENVPN.getValues()) {
                this.session.setType(ServerType.OPENVPN.getValues());
            } else {
                this.session.setType(ServerType.OTHER.getValues());
            }
            String ipLocalJson = AppPrefs.getString("PREF_IP_LOCAL", "");
            if (!ipLocalJson.isEmpty()) {
                IpLocalModel model = new Gson().fromJson(ipLocalJson, IpLocalModel.class);
                this.session.setUserIp(model.getQuery());
                this.session.setUserLocation(model.getCountryCode().toLowerCase());
                this.session.setServerIp(server.getIp());
                this.session.setDeviceInfo(AppPrefs.buildDeviceInfo(model.getQuery(), model.getCountryCode().toLowerCase()));
                this.session.setStartTime(System.currentTimeMillis());
                this.session.setSessionId(System.currentTimeMillis() + "_" + model.getQuery());
                this.session.setServerLocation(server.getCountryCode());
                this.session.setGroup(server.getGroup());
                this.session.setPoint(0);
            } else {
                String carrierCountryCode = AppPrefs.getString("PREF_CARRIER_COUNTRY_CODE", "");
                this.session.setUserIp("0.0.0.0");
                this.session.setUserLocation(carrierCountryCode.toLowerCase());
                this.session.setServerIp(server.getIp());
                this.session.setDeviceInfo(AppPrefs.buildDeviceInfo("0.0.0.0", carrierCountryCode.toLowerCase()));
                this.session.setStartTime(System.currentTimeMillis());
                this.session.setSessionId(System.currentTimeMillis() + "_" + "0.0.0.0");
                this.session.setServerLocation(server.getCountryCode());
            }
            // Pinging before the connection starts from the session type just chosen.
            PingManager.getInstance().startBeforePing(this.session.getType());
        } catch (Exception e) {
            // A failure here is only logged, and the session can be left partly filled.
            AppLogger.logCaller(e.toString());
        }
    }

    public void pauseSession() {
        try {
            BaseService.restartIfPingEnabled();
            // Pausing only stops pinging. The session is kept, so connectSession or endSession can
            // still use it.
            if (this.session != null)
                PingManager.getInstance().stopPing();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void endSession() {
        try {
            BaseService.restartIfPingEnabled();
            if (this.session != null) {
                PingManager.getInstance().stopPing();
                this.session.setEndTime(System.currentTimeMillis());
                // The session is recorded here with its end time, in addition to any record made
                // at connect.
                if (this.recorder != null)
                    recorder.insertSession(this.session);
                // The reward flag goes back to 0 only after a session that connected and
                // downloaded more than 100 of whatever unit getTotalDownload reports.
                if (this.session.getConnectedTime() > 0 && this.session.getTotalDownload() > 100) {
                    AppPrefs.putInt("REWARDED_ADS", 0);
                }
                // Clearing the session makes later pause, connect or end calls do nothing until
                // startSession runs again.
                this.session = null;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void connectSession() {
        try {
            BaseService.restartIfPingEnabled();
            if (this.session != null) {
                PingManager.getInstance().startAfterPing(this.session);
                this.session.setConnectedTime(System.currentTimeMillis());
                if (this.recorder != null) {
                    // When the ping setting is 1, the address is pinged twice with a 500 ms
                    // timeout and a 1000 ms delay. PingSessionListener records the session after
                    // the pings finish.
                    if (ItemAppSetting.getInstance().getPing() == 1) {
                        this.connected = true;
                        Ping.onAddress(ItemAppSetting.getInstance().getPingAddress()).setTimeOutMillis(500)
                                .setTimes(2).setDelayMillis(1000)
                                .doPing(new PingSessionListener(this));
                    } else {
                        recorder.insertSession(this.session);
                        AppPrefs.putString("PREF_LAST_SESSION", this.jsonParser.toJson(this.session));
                        this.connected = true;
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
