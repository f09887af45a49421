/*
 * Drives two ping runs against the configured address and uploads their combined PingModel.
 * startBeforePing sets the action type and starts a run whose StartPingListener fills user details
 * and before stats. startAfterPing copies session details into the model, resets totalTime and
 * starts a delayed run whose EndPingListener fills after stats. savePing sends the model through
 * HomePresenter's API, then nulls it, which stops further listener updates. Every entry point does
 * nothing unless the ping setting equals 1.
 */
package app.ads;

import app.server.HomePresenter;
import app.server.PingCallback;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.PingModel;
import com.fast.vpn.model.PingStateModel;
import com.fast.vpn.model.SessionModel;
import com.stealthcopter.networktools.Ping;

public class PingManager {
    public static PingManager instance;
    public Ping beforePing;
    public Ping afterPing;
    public PingModel model;
    public long totalTime = 0;
    public HomePresenter repository;
    public int count = 0;

    /**
     * Lazily creates the single shared instance together with its first empty model.
     */
    public static PingManager getInstance() {
        if (instance == null) {
            instance = new PingManager();
            instance.model = new PingModel();
        }
        return instance;
    }

    public void startBeforePing(int action) {
        if (!isPingEnabled()) return;
        // Recreates the model that an earlier savePing cleared.
        if (instance.model == null) {
            instance.model = new PingModel();
        }
        model.setType(action);
        model.setNote("");
        String addr = ItemAppSetting.getInstance().getPingAddress();

        // Replies get a 1000 ms timeout, and the reply count comes from app settings.
        beforePing = Ping.onAddress(addr)
                .setTimeOutMillis(1000)
                .setTimes(ItemAppSetting.getInstance().getBeforePacketTotal())
                .doPing(new StartPingListener(this));

    }

    public void startAfterPing(SessionModel sessionModel) {
        if (!isPingEnabled()) return;
        // With no model there is nowhere to put after stats, so the second run is skipped.
        if (model == null) return;
        // EndPingListener accumulates into totalTime, so it must start from zero for each run.
        totalTime = 0;
        model.setServerIp(sessionModel.getServerIp());
        model.setServerLocation(sessionModel.getServerLocation());
        model.setSessionId(sessionModel.getSessionId());
        PingStateModel state = new PingStateModel();
        afterPing = Ping.onAddress(ItemAppSetting.getInstance().getPingAddress())
                .setTimeOutMillis(1000)
                .setTimes(ItemAppSetting.getInstance().getAfterPacketTotal())
                .setDelayMillis(ItemAppSetting.getInstance().getAfterPingInterval())
                .doPing(new EndPingListener(this, state));

    }

    public void stopPing() {
        if (!isPingEnabled()) return;
        if (beforePing != null) {
            beforePing.cancel();
        }
        if (afterPing != null) {
            afterPing.cancel();
        }
        // Uploads only if after stats and a session id are already present; otherwise the
        // cancelled data stays in the model.
        savePing();


    }

    public boolean isPingEnabled() {
        return ItemAppSetting.getInstance().getPing() == 1;
    }

    /**
     * Uploads only when pinging is on and the model has after stats and a session id. stopPing and
     * the cancelled run's onFinished (on the ping thread) may both call it; the lock lets only the
     * first one upload.
     */
    public synchronized void savePing() {
        if (!isPingEnabled()) return;
        if (model == null) return;
        if (model.getAfter() == null) return;
        if (model.getSessionId() == null) return;

        // Built once and reused for later uploads.
        if (repository == null) {
            repository = new HomePresenter(new PingSessionCallback(this));
        }
        repository.apiService.insertPing(model).enqueue(new PingCallback(repository));
        // Clearing the model makes a second savePing return early and makes the listeners ignore
        // later callbacks.
        model = null;
    }
}
