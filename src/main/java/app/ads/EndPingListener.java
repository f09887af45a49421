/*
 * Records the second ping run into a PingStateModel and pushes it into the PingModel shared
 * through PingManager. Each reply adds one packet and its scaled time to manager.totalTime.
 * Reachable replies update min and max, and others count as lost. The average is recomputed as
 * totalTime divided by packets. onFinished replaces these running figures with the library's final
 * stats and calls savePing. Once savePing has nulled manager.model, onResult and onFinished change
 * nothing.
 */
package app.ads;

import com.fast.vpn.model.PingStateModel;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

public class EndPingListener implements Ping.PingListener {
    public final PingStateModel after;
    public final PingManager manager;

    public EndPingListener(PingManager manager, PingStateModel after) {
        this.manager = manager;
        this.after = after;
    }

    @Override
    public void onResult(PingResult pingResult) {

        if (manager.model == null) return;
        after.setPacketTotal(after.getPacketTotal() + 1);
        // timeTaken is multiplied by 1000 and truncated, so 0.0125 becomes 12.
        long time = (long) (pingResult.timeTaken * 1000);
        manager.totalTime += time;
        if (pingResult.isReachable()) {
            // Zero counts as unset, so the first reachable reply seeds min and max before the
            // comparisons below.
            if (after.getAvgTime() == 0) {
                after.setAvgTime(time);
            }

            if (after.getMinTime() == 0) {
                after.setMinTime(time);
            }
            if (after.getMaxTime() == 0) {
                after.setMaxTime(time);
            }

            if (time >= after.getMaxTime()) {
                after.setMaxTime(time);
            }
            if (time <= after.getMinTime()) {
                after.setMinTime(time);
            }
        } else {
            after.setPacketLost(after.getPacketLost() + 1);
        }
        // Lost replies still add their time and count toward the total. For example, reachable 10
        // and 20 plus a lost reply carrying 0 gives 30 / 3 = 10. The packet total was incremented
        // above, so the divisor is at least 1 when it starts from 0.
        after.setAvgTime(manager.totalTime / after.getPacketTotal());
        AppLogger.logWithMessage("PING", "endTimer onResult count = " + manager.count + " -------- " + pingResult.fullString);

        manager.model.setAfter(after);
    }

    @Override
    public void onFinished(PingStats pingStats) {

        AppLogger.logWithMessage("PING", "endTimer onFinished count = " + manager.count + " -------- " + pingStats.toString());

        // A null model means savePing already uploaded, for example after stopPing, so these final
        // stats are dropped.
        if (manager.model == null) return;
        after.setAvgTime(pingStats.getAverageTimeTakenMillis());
        after.setMaxTime(pingStats.getMaxTimeTakenMillis());
        after.setMinTime(pingStats.getMinTimeTakenMillis());
        after.setPacketLost(pingStats.getPacketsLost());
        after.setPacketTotal(pingStats.getNoPings());
        manager.model.setAfter(after);
        // The after stats and session id are now in place, so this call can upload.
        manager.savePing();
    }

    @Override
    public void onError(Exception e) {
        AppLogger.logWithMessage("PING", "endTimer Exception count = " + manager.count + " -------- " + e.toString());

    }
}
