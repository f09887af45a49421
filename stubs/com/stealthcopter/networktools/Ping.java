// Stand-in for com.stealthcopter.networktools.Ping (AndroidNetworkTools 0.4), called members only.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Pings a host on a background thread. There is no ping binary here: each try is a real
 * reachability check (InetAddress.isReachable with the timeout, which falls back to a TCP
 * connection where ICMP is not allowed) timed with System.nanoTime. Each try is reported to
 * onResult, then the run's summary to onFinished; a host that cannot be resolved goes to onError.
 */
public class Ping {

    /** Receives the tries of a run, its summary, or the error that stopped it. */
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int delayMillis = 0;
    private int times = 1;
    private volatile boolean cancelled;
    private volatile Thread worker;

    private Ping(String address) {
        this.address = address;
    }

    /** A ping of the given host name or address; nothing is resolved until doPing. */
    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        if (timeOutMillis < 0) throw new IllegalArgumentException("Timeout cannot be less than 0");
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    /** Number of tries; 0 pings until cancelled. */
    public Ping setTimes(int times) {
        if (times < 0) throw new IllegalArgumentException("Times cannot be less than 0");
        this.times = times;
        return this;
    }

    /** Pause between two tries. */
    public Ping setDelayMillis(int delayMillis) {
        if (delayMillis < 0) throw new IllegalArgumentException("Delay cannot be less than 0");
        this.delayMillis = delayMillis;
        return this;
    }

    /** Starts the run on a background thread and returns this ping, so it can be cancelled. */
    public Ping doPing(final PingListener listener) {
        Thread thread = new Thread(() -> run(listener), "Ping " + address);
        thread.setDaemon(true);
        worker = thread;
        thread.start();
        return this;
    }

    /** Stops the run after the try in progress; the tries made so far are still summed up. */
    public void cancel() {
        cancelled = true;
        Thread thread = worker;
        if (thread != null) {
            // The interrupt ends the pause between tries at once; the library's cancel only sets
            // the flag.
            thread.interrupt();
        }
    }

    private void run(PingListener listener) {
        InetAddress host;
        try {
            host = InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            listener.onError(e);
            return;
        }
        long done = 0;
        long lost = 0;
        float total = 0;
        float min = 0;
        float max = 0;
        while (!cancelled && (times == 0 || done < times)) {
            PingResult result = tryOnce(host);
            done++;
            if (result.isReachable()) {
                total += result.timeTaken;
                min = (done - lost == 1 || result.timeTaken < min) ? result.timeTaken : min;
                max = Math.max(max, result.timeTaken);
            } else {
                lost++;
            }
            listener.onResult(result);
            if (cancelled || (times != 0 && done >= times)) {
                break;
            }
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                break;
            }
        }
        listener.onFinished(new PingStats(done, lost, total, min, max));
    }

    private PingResult tryOnce(InetAddress host) {
        long start = System.nanoTime();
        boolean reached;
        String error = null;
        try {
            reached = host.isReachable(timeOutMillis);
        } catch (IOException e) {
            reached = false;
            error = e.toString();
        }
        float millis = (System.nanoTime() - start) / 1e6f;
        String line = reached
                ? "reply from " + host.getHostAddress() + ": time=" + millis + " ms"
                : "no reply from " + host.getHostAddress()
                        + (error != null ? ": " + error : " within " + timeOutMillis + " ms");
        return new PingResult(reached, millis, line);
    }
}
