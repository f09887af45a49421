// Stand-in for com.stealthcopter.networktools.ping.PingStats (AndroidNetworkTools 0.4), called members only.
package com.stealthcopter.networktools.ping;

/**
 * The summary of a run of tries. Times are kept in milliseconds; as in the library, the
 * get*TimeTakenMillis getters return them multiplied by 1000 (so they are on the same scale as
 * PingResult.timeTaken * 1000). The average is over all tries, lost ones counting no time;
 * min and max are over the answered tries (0 when none answered).
 */
public class PingStats {

    private final long noPings;
    private final long packetsLost;
    private final float averageTimeTaken;
    private final float minTimeTaken;
    private final float maxTimeTaken;

    public PingStats(long noPings, long packetsLost, float totalTimeTaken, float minTimeTaken, float maxTimeTaken) {
        this.noPings = noPings;
        this.packetsLost = packetsLost;
        this.averageTimeTaken = noPings == 0 ? 0 : totalTimeTaken / noPings;
        this.minTimeTaken = minTimeTaken;
        this.maxTimeTaken = maxTimeTaken;
    }

    public long getNoPings() {
        return noPings;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public long getAverageTimeTakenMillis() {
        return (long) (averageTimeTaken * 1000);
    }

    public long getMinTimeTakenMillis() {
        return (long) (minTimeTaken * 1000);
    }

    public long getMaxTimeTakenMillis() {
        return (long) (maxTimeTaken * 1000);
    }

    @Override
    public String toString() {
        return "PingStats{noPings=" + noPings + ", packetsLost=" + packetsLost
                + ", averageTimeTaken=" + averageTimeTaken + ", minTimeTaken=" + minTimeTaken
                + ", maxTimeTaken=" + maxTimeTaken + '}';
    }
}
