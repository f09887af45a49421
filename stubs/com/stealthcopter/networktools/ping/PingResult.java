// Stand-in for com.stealthcopter.networktools.ping.PingResult (AndroidNetworkTools 0.4), called members only.
package com.stealthcopter.networktools.ping;

/**
 * The outcome of one try: whether the host answered and the time taken in milliseconds (as the
 * library gives it), plus a readable line.
 */
public class PingResult {

    /** Time taken by the try, in milliseconds. */
    public final float timeTaken;
    public final String fullString;
    private final boolean reachable;

    public PingResult(boolean reachable, float timeTaken, String fullString) {
        this.reachable = reachable;
        this.timeTaken = timeTaken;
        this.fullString = fullString;
    }

    public boolean isReachable() {
        return reachable;
    }
}
