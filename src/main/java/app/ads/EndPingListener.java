package app.ads;

import com.fast.vpn.model.PingStateModel;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

/**
 * Tracks the ping run after a session starts. It keeps a running tally per reply, then overwrites
 * it with the library's summary when the run finishes.
 */
public class EndPingListener implements Ping.PingListener {
    public final PingStateModel before;
    public final PingManager manager;

    /**
     * The parameter named after is stored in the field named before; both refer to the state
     * object created by PingManager.
     */
    public EndPingListener(PingManager manager, PingStateModel after) {
        this.manager = manager;
        this.before = after;
    }

    @Override
    public void onResult(PingResult pingResult) {

        if (manager.model == null) return;
        before.setPacketTotal(before.getPacketTotal() + 1);
        // Multiplied by 1000 and truncated, e.g. 0.0425 becomes 42.
        long time = (long) (pingResult.timeTaken * 1000);
        manager.totalTime += time;
        if (pingResult.isReachable()) {
            // A zero field means no reachable reply has been seen yet, so the first reachable time
            // seeds average, min and max.
            if (before.getAvgTime() == 0) {
                before.setAvgTime(time);
            }

            if (before.getMinTime() == 0) {
                before.setMinTime(time);
            }
            if (before.getMaxTime() == 0) {
                before.setMaxTime(time);
            }

            if (time >= before.getMaxTime()) {
                before.setMaxTime(time);
            }
            if (time <= before.getMinTime()) {
                before.setMinTime(time);
            }
        } else {
            before.setPacketLost(before.getPacketLost() + 1);
        }
        // Unreachable replies count in both sum and packet total; e.g. 40 and 60 over 2 packets
        // give 50.
        before.setAvgTime(manager.totalTime / before.getPacketTotal());
        AppLogger.logWithMessage("PING", "endTimer onResult count = " + manager.count + " -------- " + pingResult.fullString);

        // Written after every reply so that a stopped run still has partial stats to save.
        manager.model.setAfter(before);
    }

    @Override
    public void onFinished(PingStats pingStats) {

        AppLogger.logWithMessage("PING", "endTimer onFinished count = " + manager.count + " -------- " + pingStats.toString());

        if (manager.model == null) return;
        before.setAvgTime(pingStats.getAverageTimeTakenMillis());
        before.setMaxTime(pingStats.getMaxTimeTakenMillis());
        before.setMinTime(pingStats.getMinTimeTakenMillis());
        before.setPacketLost(pingStats.getPacketsLost());
        before.setPacketTotal(pingStats.getNoPings());
        // This must come before savePing, which returns early while after is null.
        manager.model.setAfter(before);
        manager.savePing();
    }

    @Override
    public void onError(Exception e) {
        AppLogger.logWithMessage("PING", "endTimer Exception count = " + manager.count + " -------- " + e.toString());

    }
}
