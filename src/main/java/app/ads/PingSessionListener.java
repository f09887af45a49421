/*
 * Finishes session recording for SessionManager.connectSession when the ping setting is on. It
 * waits for the ping run to end before it records the connected session and saves it as the last
 * session.
 */
package app.ads;

import com.fast.vpn.model.SessionModel;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import app.common.AppPrefs;

/**
 * PingListener cho ping khi bật setting ping. Sau khi ping xong thì ghi session và lưu PREF_LAST_SESSION.
 */
public class PingSessionListener implements Ping.PingListener {
    public final SessionManager manager;

    public PingSessionListener(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(PingResult pingResult) {
    }

    @Override
    public void onFinished(PingStats pingStats) {
        // The session may have been ended and cleared to null while the ping ran. In that case
        // nothing is recorded.
        if (this.manager.session != null) {
            // Upload and download totals are zeroed before the insert. The ping statistics are not
            // used.
            this.manager.session.setTotalUpload(0);
            this.manager.session.setTotalDownload(0);
            this.manager.recorder.insertSession(this.manager.session);
            // The session is stored as JSON with the manager's Gson instance, in the same form as
            // the non-ping path in connectSession.
            AppPrefs.putString("PREF_LAST_SESSION", this.manager.jsonParser.toJson(this.manager.session));
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
